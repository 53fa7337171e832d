// Stand-in for the AWS Cognito credentials provider (no Cognito here): holds nothing; the S3 stand-in needs no sign-in.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
