/*
 * Empty element type for the conflict-data list in a staff message result; it holds no data.
 */
package brabenor.myly.admin.model.staffMessage;

public class StaffMessageConflictData {

}
