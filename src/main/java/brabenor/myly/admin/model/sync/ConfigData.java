/*
 * Holds a flat set of string settings read from a JSON object whose keys all start with "S3", one
 * field per key, so that a Gson parse of that object fills every matching field by reflection.
 * Each field pairs an @SerializedName key with a private String and is reached through a plain
 * getter and setter that store and return the value as given. No method validates, trims or
 * combines values, and no field depends on another, so calls may come in any order. A key missing
 * from the JSON leaves its field null, while an empty string in the JSON arrives as an empty
 * string, not null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class relies on the implicit no-argument constructor, which leaves every field null until
 * Gson or a setter fills it.
 */
public class ConfigData {

    @SerializedName("S3BucketURL")
    @Expose
    private String bucketURL;
    /**
     * Kept as plain text; nothing here turns it into a region type or checks it against a known
     * list.
     */
    @SerializedName("S3BucketRegion")
    @Expose
    private String bucketRegion;
    /**
     * The access key and the secret key below come in the same JSON object as the bucket names and
     * are held as ordinary strings. Their getters return the stored value, and serializing this
     * object with Gson writes them back out under the same keys.
     */
    @SerializedName("S3AccessKey")
    @Expose
    private String accessKey;
    @SerializedName("S3SecretKey")
    @Expose
    private String secretKey;
    /**
     * The bucket fields from here on each hold one name string. Nothing in this class joins them
     * with bucketURL or bucketRegion, so building a full location is up to the caller.
     */
    @SerializedName("S3EmployeeBucket")
    @Expose
    private String employeeBucket;
    @SerializedName("S3AttachmentBucket")
    @Expose
    private String attachmentBucket;
    @SerializedName("S3AttachmentMessageBucket")
    @Expose
    private String attachmentMessageBucket;
    @SerializedName("S3AttachmentCourseworkBucket")
    @Expose
    private String attachmentCourseworkBucket;
    @SerializedName("S3AttachmentNewsletterBucket")
    @Expose
    private String attachmentNewsletterBucket;
    @SerializedName("S3AttachmentSpecialRequestBucket")
    @Expose
    private String attachmentSpecialRequestBucket;
    @SerializedName("S3AttachmentStaffMessageBucket")
    @Expose
    private String attachmentStaffMessageBucket;
    @SerializedName("S3AttachmentExamBucket")
    @Expose
    private String attachmentExamBucket;
    @SerializedName("S3AdvertisementAttachmentBucket")
    @Expose
    private String advertisementAttachmentBucket;
    @SerializedName("S3GalleryBucket")
    @Expose
    private String galleryBucket;
    @SerializedName("S3StudentBucket")
    @Expose
    private String studentBucket;
    @SerializedName("S3AdvertisementLogoBucket")
    @Expose
    private String advertisementLogoBucket;
    @SerializedName("S3AdvertisementImageBucket")
    @Expose
    private String advertisementImageBucket;
    /**
     * These two keys, S3ResultUploadAttachment and S3RequestAttachment, lack the "Bucket" suffix,
     * so their Java names drop it as well, and a search for "Bucket" will miss them.
     */
    @SerializedName("S3ResultUploadAttachment")
    @Expose
    private String resultUploadAttachment;
    @SerializedName("S3RequestAttachment")
    @Expose
    private String requestAttachment;
    @SerializedName("S3ExamBucket")
    @Expose
    private String examBucket;
    @SerializedName("S3BranchBucket")
    @Expose
    private String branchBucket;
    @SerializedName("S3VisionBucket")
    @Expose
    private String visionBucket;
    @SerializedName("S3AttachmentOtherTypeExamBucket")
    @Expose
    private String attachmentOtherTypeExamBucket;
    /**
     * The key S3GetStandardbanner carries a "Get" prefix, so the field is named getStandardbanner
     * and its accessors become getGetStandardbanner and setGetStandardbanner. The lowercase "b"
     * here and the uppercase "D" in the sibling key below must both stay as written to match the
     * JSON.
     */
    @SerializedName("S3GetStandardbanner")
    @Expose
    private String getStandardbanner;
    @SerializedName("S3GetStandardDocument")
    @Expose
    private String getStandardDocument;
    /**
     * poolID and poolRegion share the S3 key prefix but are named for a pool, not a bucket; like
     * the rest they are stored unchecked.
     */
    @SerializedName("S3PoolID")
    @Expose
    private String poolID;
    @SerializedName("S3PoolRegion")
    @Expose
    private String poolRegion;
    /**
     * The two Compress fields, employee here and gallery at the end, have keys separate from
     * employeeBucket and galleryBucket. A JSON object that supplies only one of a pair leaves the
     * other null, and nothing here falls back from one to the other.
     */
    @SerializedName("S3EmployeeBucketCompress")
    @Expose
    private String employeeBucketCompress;
    @SerializedName("S3ParentAttachmentBucket")
    @Expose
    private String parentAttachmentBucket;
    @SerializedName("S3PaymentAttachmentBucket")
    @Expose
    private String paymentAttachmentBucket;
    @SerializedName("S3LiveMisReportBucket")
    @Expose
    private String liveMisReportBucket;
    @SerializedName("S3FeesReceiptBucket")
    @Expose
    private String feesReceiptBucket;
    @SerializedName("S3StudentDataBucket")
    @Expose
    private String studentDataBucket;
    @SerializedName("S3QuizBucket")
    @Expose
    private String quizBucket;
    @SerializedName("S3DailyFeesCollectionBucket")
    @Expose
    private String dailyFeesCollectionBucket;
    @SerializedName("S3GenerateTCBucket")
    @Expose
    private String generateTCBucket;
    @SerializedName("S3GalleryBucketCompress")
    @Expose
    private String galleryBucketCompress;

    /**
     * The accessors start with the employee-compress and pool pairs instead of following field
     * order. Each getter returns the field as stored, and each setter overwrites it without a
     * check, so passing null clears a value that Gson had filled.
     */
    public String getEmployeeBucketCompress() {
        return employeeBucketCompress;
    }

    public void setEmployeeBucketCompress(String employeeBucketCompress) {
        this.employeeBucketCompress = employeeBucketCompress;
    }

    public String getPoolID() {
        return poolID;
    }

    public void setPoolID(String poolID) {
        this.poolID = poolID;
    }

    public String getPoolRegion() {
        return poolRegion;
    }

    public void setPoolRegion(String poolRegion) {
        this.poolRegion = poolRegion;
    }

    public String getBucketURL() {
        return bucketURL;
    }

    public void setBucketURL(String bucketURL) {
        this.bucketURL = bucketURL;
    }

    public String getBucketRegion() {
        return bucketRegion;
    }

    public void setBucketRegion(String bucketRegion) {
        this.bucketRegion = bucketRegion;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getEmployeeBucket() {
        return employeeBucket;
    }

    public void setEmployeeBucket(String employeeBucket) {
        this.employeeBucket = employeeBucket;
    }

    public String getAttachmentBucket() {
        return attachmentBucket;
    }

    public void setAttachmentBucket(String attachmentBucket) {
        this.attachmentBucket = attachmentBucket;
    }

    public String getAttachmentMessageBucket() {
        return attachmentMessageBucket;
    }

    public void setAttachmentMessageBucket(String attachmentMessageBucket) {
        this.attachmentMessageBucket = attachmentMessageBucket;
    }

    public String getAttachmentCourseworkBucket() {
        return attachmentCourseworkBucket;
    }

    public void setAttachmentCourseworkBucket(String attachmentCourseworkBucket) {
        this.attachmentCourseworkBucket = attachmentCourseworkBucket;
    }

    public String getAttachmentNewsletterBucket() {
        return attachmentNewsletterBucket;
    }

    public void setAttachmentNewsletterBucket(String attachmentNewsletterBucket) {
        this.attachmentNewsletterBucket = attachmentNewsletterBucket;
    }

    public String getAttachmentSpecialRequestBucket() {
        return attachmentSpecialRequestBucket;
    }

    public void setAttachmentSpecialRequestBucket(String attachmentSpecialRequestBucket) {
        this.attachmentSpecialRequestBucket = attachmentSpecialRequestBucket;
    }

    public String getAttachmentStaffMessageBucket() {
        return attachmentStaffMessageBucket;
    }

    public void setAttachmentStaffMessageBucket(String attachmentStaffMessageBucket) {
        this.attachmentStaffMessageBucket = attachmentStaffMessageBucket;
    }

    public String getAttachmentExamBucket() {
        return attachmentExamBucket;
    }

    public void setAttachmentExamBucket(String attachmentExamBucket) {
        this.attachmentExamBucket = attachmentExamBucket;
    }

    public String getAdvertisementAttachmentBucket() {
        return advertisementAttachmentBucket;
    }

    public void setAdvertisementAttachmentBucket(String advertisementAttachmentBucket) {
        this.advertisementAttachmentBucket = advertisementAttachmentBucket;
    }

    public String getGalleryBucket() {
        return galleryBucket;
    }

    public void setGalleryBucket(String galleryBucket) {
        this.galleryBucket = galleryBucket;
    }

    public String getStudentBucket() {
        return studentBucket;
    }

    public void setStudentBucket(String studentBucket) {
        this.studentBucket = studentBucket;
    }

    public String getAdvertisementLogoBucket() {
        return advertisementLogoBucket;
    }

    public void setAdvertisementLogoBucket(String advertisementLogoBucket) {
        this.advertisementLogoBucket = advertisementLogoBucket;
    }

    public String getAdvertisementImageBucket() {
        return advertisementImageBucket;
    }

    public void setAdvertisementImageBucket(String advertisementImageBucket) {
        this.advertisementImageBucket = advertisementImageBucket;
    }

    public String getResultUploadAttachment() {
        return resultUploadAttachment;
    }

    public void setResultUploadAttachment(String resultUploadAttachment) {
        this.resultUploadAttachment = resultUploadAttachment;
    }

    public String getRequestAttachment() {
        return requestAttachment;
    }

    public void setRequestAttachment(String requestAttachment) {
        this.requestAttachment = requestAttachment;
    }

    public String getExamBucket() {
        return examBucket;
    }

    public void setExamBucket(String examBucket) {
        this.examBucket = examBucket;
    }

    public String getBranchBucket() {
        return branchBucket;
    }

    public void setBranchBucket(String branchBucket) {
        this.branchBucket = branchBucket;
    }

    public String getVisionBucket() {
        return visionBucket;
    }

    public void setVisionBucket(String visionBucket) {
        this.visionBucket = visionBucket;
    }

    public String getAttachmentOtherTypeExamBucket() {
        return attachmentOtherTypeExamBucket;
    }

    public void setAttachmentOtherTypeExamBucket(String attachmentOtherTypeExamBucket) {
        this.attachmentOtherTypeExamBucket = attachmentOtherTypeExamBucket;
    }

    public String getGetStandardbanner() {
        return getStandardbanner;
    }

    public void setGetStandardbanner(String getStandardbanner) {
        this.getStandardbanner = getStandardbanner;
    }

    public String getGetStandardDocument() {
        return getStandardDocument;
    }

    public void setGetStandardDocument(String getStandardDocument) {
        this.getStandardDocument = getStandardDocument;
    }

    public String getParentAttachmentBucket() {
        return parentAttachmentBucket;
    }

    public void setParentAttachmentBucket(String parentAttachmentBucket) {
        this.parentAttachmentBucket = parentAttachmentBucket;
    }

    public String getPaymentAttachmentBucket() {
        return paymentAttachmentBucket;
    }

    public void setPaymentAttachmentBucket(String paymentAttachmentBucket) {
        this.paymentAttachmentBucket = paymentAttachmentBucket;
    }

    public String getLiveMisReportBucket() {
        return liveMisReportBucket;
    }

    public void setLiveMisReportBucket(String liveMisReportBucket) {
        this.liveMisReportBucket = liveMisReportBucket;
    }

    public String getFeesReceiptBucket() {
        return feesReceiptBucket;
    }

    public void setFeesReceiptBucket(String feesReceiptBucket) {
        this.feesReceiptBucket = feesReceiptBucket;
    }

    public String getStudentDataBucket() {
        return studentDataBucket;
    }

    public void setStudentDataBucket(String studentDataBucket) {
        this.studentDataBucket = studentDataBucket;
    }

    public String getQuizBucket() {
        return quizBucket;
    }

    public void setQuizBucket(String quizBucket) {
        this.quizBucket = quizBucket;
    }

    public String getDailyFeesCollectionBucket() {
        return dailyFeesCollectionBucket;
    }

    public void setDailyFeesCollectionBucket(String dailyFeesCollectionBucket) {
        this.dailyFeesCollectionBucket = dailyFeesCollectionBucket;
    }

    public String getGenerateTCBucket() {
        return generateTCBucket;
    }

    public void setGenerateTCBucket(String generateTCBucket) {
        this.generateTCBucket = generateTCBucket;
    }

    public String getGalleryBucketCompress() {
        return galleryBucketCompress;
    }

    public void setGalleryBucketCompress(String galleryBucketCompress) {
        this.galleryBucketCompress = galleryBucketCompress;
    }
}
