// Stand-in for the AWS SDK's Region: only the value AmazonS3Client.setRegion takes; the S3 stand-in ignores it.
package com.amazonaws.regions;

public class Region {

    public static Region getRegion(Regions regions) {
        return new Region();
    }
}
