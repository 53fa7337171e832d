// Stand-in for the AWS S3 TransferUtility (no S3 here): upload() copies the file on a background thread to
// <root>/<bucket>/<key>, root being the system property "s3.standin.root" or <java.io.tmpdir>/s3-standin,
// where the back-end stand-in serves it; progress, then COMPLETED or onError + FAILED, reach the listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public TransferUtility(AmazonS3Client s3, Context context) {
    }

    public TransferObserver upload(String bucket, String key, final File file) {
        final TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), file.getAbsolutePath(), file.length());
        String root = System.getProperty("s3.standin.root");
        final File dest = new File(new File(root != null ? new File(root) : new File(System.getProperty("java.io.tmpdir"), "s3-standin"), bucket), key);
        new Thread(() -> {
            try {
                dest.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[65536];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        observer.progress(done);
                    }
                }
                observer.finish(TransferState.COMPLETED, null);
            } catch (IOException e) {
                observer.finish(TransferState.FAILED, e);
            }
        }).start();
        return observer;
    }
}
