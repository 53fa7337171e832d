/*
 * Declares a public class that has no fields or methods.
 */
package brabenor.myly.admin.Utility.aws;

public class BucketFileUploader {
}
