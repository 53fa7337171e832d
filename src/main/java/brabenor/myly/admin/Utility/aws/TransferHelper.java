/*
 * Supplies lazily created, process-wide Cognito credentials, an S3 client and a TransferUtility,
 * plus helpers for copying files, formatting byte counts and filling a progress map from a
 * transfer observer. The three static fields form a chain: getTransferUtility builds the S3
 * client, which builds the credentials provider, so whichever call runs first fixes the identity
 * and regions for all later callers. Files are copied either from a content Uri into app-private
 * storage or between files. When copying between files, images are downscaled to fit 1280 pixels
 * and re-encoded as JPEG, while other files, and images that fail to decode, are copied byte for
 * byte.
 */
package brabenor.myly.admin.Utility.aws;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

public class TransferHelper {

    /**
     * Each of these three is created on its first request and then reused unchanged for the life
     * of the process. Nothing here resets them, so arguments passed on later calls are ignored.
     */
    private static CognitoCachingCredentialsProvider sCredProvider;
    private static AmazonS3Client sS3Client;
    private static TransferUtility sTransferUtility;

    private static CognitoCachingCredentialsProvider getCredProvider(Context context, String identityId, String identityPoolRegion) {
        if (sCredProvider == null) {
            // The application context is kept rather than the caller's, so this long-lived cached
            // provider holds no Activity.
            sCredProvider = new CognitoCachingCredentialsProvider(context.getApplicationContext(), identityId, Regions.fromName(identityPoolRegion.toLowerCase()));
        }
        return sCredProvider;
    }

    public static AmazonS3Client getS3Client(Context context, String identityId, String identityPoolRegion, String s3Region) {
        if (sS3Client == null) {
            // The region is applied only here, at creation, so a later call with a different
            // s3Region still returns the client set to the first region.
            sS3Client = new AmazonS3Client(getCredProvider(context.getApplicationContext(), identityId, identityPoolRegion));
            sS3Client.setRegion(Region.getRegion(Regions.fromName(s3Region.toLowerCase())));
        }
        return sS3Client;
    }

    public static TransferUtility getTransferUtility(Context context, String identityId, String identityPoolRegion, String s3Region) {
        if (sTransferUtility == null) {
            // Reuses the cached S3 client, so if getS3Client ran first, this utility takes that
            // client's credentials and region even when this call passes different ones.
            sTransferUtility = new TransferUtility(getS3Client(context.getApplicationContext(), identityId, identityPoolRegion, s3Region), context.getApplicationContext());
        }
        return sTransferUtility;
    }

    /**
     * Divides by 1024 at each step and returns at the first unit where the value is under 512,
     * with two decimals in the default locale. For example, 1048576 bytes gives 1024 KB, which is
     * not under 512, so it continues to 1.00 MB; 100 bytes gives 0.10 KB. Counts of 512 TB or more
     * fall through and yield an empty string.
     */
    public static String getBytesString(long bytes) {
        String[] quantifiers = new String[]{ "KB", "MB", "GB", "TB" };
        double speedNum = bytes;
        for (int i = 0; i < quantifiers.length; i++) {
            speedNum /= 1024;
            if (speedNum < 512) {
                return String.format("%.2f", speedNum) + " " + quantifiers[i];
            }
        }
        return "";
    }

    public static File copyContentUriToFile(Context context, Uri uri) throws IOException {
        InputStream inStream = context.getContentResolver().openInputStream(uri);
        // The nested try/finally blocks close the output stream first and the input stream last,
        // each even when reading or writing throws.
        try {
            // Each call writes to a new randomly named file in the app's private SampleImagesDir
            // directory, so repeated copies of the same Uri never overwrite each other.
            File newFile = new File(context.getDir("SampleImagesDir", 0), UUID.randomUUID().toString());
            newFile.createNewFile();

            FileOutputStream output = new FileOutputStream(newFile);
            try {
                int read = 0;
                byte[] bytes = new byte[2046];
                while ((read = inStream.read(bytes)) != -1) {
                    output.write(bytes, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
            return newFile;
        } finally {
            inStream.close();
        }
    }

    public static void fillMap(Map<String, Object> map, TransferObserver observer, boolean isChecked) {
        // The count is multiplied as a double to avoid long overflow and integer truncation: 512
        // of 2048 bytes gives 25, stored as 25 and "25%". With a total of 0, 0/0 is NaN and casts
        // to 0, while a nonzero count over 0 is Infinity and casts to Integer.MAX_VALUE.
        int progress = (int) ((double) observer.getBytesTransferred() * 100 / observer.getBytesTotal());
        map.put("id", observer.getId());
        map.put("checked", isChecked);
        map.put("fileName", observer.getAbsoluteFilePath());
        map.put("progress", progress);
        map.put("bytes", getBytesString(observer.getBytesTransferred()) + "/" + getBytesString(observer.getBytesTotal()));
        map.put("state", observer.getState());
        map.put("percentage", progress + "%");
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        // Images are downscaled and recompressed; anything else is copied byte for byte
        if (isImageFile(sourceFile.getAbsolutePath())) {
            // A false result means the image could not be decoded or written, so control falls
            // through to the raw copy, which overwrites destFile.
            if (copyImageFile(sourceFile, destFile)) {
                return;
            }
        }
        InputStream in = new FileInputStream(sourceFile);
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Returns true only when a bitmap was decoded and written to destFile as JPEG at quality 70.
     * Any Exception, or an OutOfMemoryError during the full decode, yields false instead of
     * propagating.
     */
    public static boolean copyImageFile(File sourceFile, File destFile) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), op);
            int oldHeight = op.outHeight;
            int oldWidth = op.outWidth;
            float ratio = (float) oldWidth / (float) oldHeight;
            int reqHeight = oldHeight;
            int reqWidth = oldWidth;
            // Fit the longer side into 1280 pixels, keeping the aspect ratio
            if (oldHeight > 1280 || oldWidth > 1280) {
                // For example, a 4000x3000 image has ratio 1.33, so it becomes 1280 wide and 3000
                // * 0.32 = 960 high. A portrait image takes this first branch with height 1280,
                // and a square one becomes 1280x1280.
                if (ratio < 1) {
                    reqWidth = (int) (oldWidth * (1280 / (float) oldHeight));
                    reqHeight = 1280;
                } else if (ratio > 1) {
                    reqWidth = 1280;
                    reqHeight = (int) (oldHeight * (1280 / (float) oldWidth));
                } else {
                    reqWidth = reqHeight = 1280;
                }
            }
            op.inSampleSize = calculateInSampleSize(op, reqWidth, reqHeight);
            // The same options object is reused, so this flag must be cleared or the second decode
            // would again return no bitmap.
            op.inJustDecodeBounds = false;
            op.inDither = false;
            op.inPurgeable = true;
            op.inInputShareable = true;
            op.inTempStorage = new byte[16 * 1024];
            try {
                bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), op);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                FileOutputStream bos = new FileOutputStream(destFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
                bitmap.recycle();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the decoded
     * pixel count is at most twice the requested area. For 4000x3000 down to 1280x960, both ratios
     * round 3.125 to 3, and 12,000,000 / 9 = 1,333,333 is under the 2,457,600 cap, so 3 is
     * returned. An image already within the target returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    public static boolean isImageFile(String path) {
        // Judges only by the file name's extension; an unknown extension gives null and so false,
        // and the file contents are never read.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }
}
