/*
 * Maps one JSON row pairing a newsletter with a class as three int ids read by Gson, each left at
 * 0 when its key is absent.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNewsLetterResponseClasses {

    @SerializedName("NewsLetterClass_ID")
    @Expose
    private int newsLetterClassId;
    @SerializedName("NewsLetterClass_ClassID")
    @Expose
    private int newsLetterClassClassID;
    /**
     * Gson matches keys exactly, including case and spelling, so the triple t and the lowercase id
     * in NewsLettterClass_NewsLetterid must stay as written for this field to be filled.
     */
    @SerializedName("NewsLettterClass_NewsLetterid")
    @Expose
    private int newsLettterClassNewsLetterId;

    public int getNewsLetterClassId() {
        return newsLetterClassId;
    }

    public void setNewsLetterClassId(int newsLetterClassId) {
        this.newsLetterClassId = newsLetterClassId;
    }

    public int getNewsLetterClassClassID() {
        return newsLetterClassClassID;
    }

    public void setNewsLetterClassClassID(int newsLetterClassClassID) {
        this.newsLetterClassClassID = newsLetterClassClassID;
    }

    public int getNewsLettterClassNewsLetterId() {
        return newsLettterClassNewsLetterId;
    }

    public void setNewsLettterClassNewsLetterId(int newsLettterClassNewsLetterId) {
        this.newsLettterClassNewsLetterId = newsLettterClassNewsLetterId;
    }

}
