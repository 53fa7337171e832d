/*
 * Links a student id to that student's replies. The id can be set but never read back here, and
 * the list is kept by reference, so later changes to it show through.
 */
package brabenor.myly.admin.model.schoolMessage;

import java.util.ArrayList;

public class MessageStudent {

    private int studentId;

    private ArrayList<Reply> replyArrayList;

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public ArrayList<Reply> getReplyArrayList() {
        return replyArrayList;
    }

    public void setReplyArrayList(ArrayList<Reply> replyArrayList) {
        this.replyArrayList = replyArrayList;
    }
}
