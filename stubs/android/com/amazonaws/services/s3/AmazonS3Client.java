// Stand-in for the AWS S3 client (no S3 here): credentials and region are ignored; TransferUtility stores the
// objects locally.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    public void setRegion(Region region) {
    }
}
