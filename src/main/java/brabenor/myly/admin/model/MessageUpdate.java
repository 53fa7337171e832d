/*
 * Declares an empty class with no fields or methods.
 */
package brabenor.myly.admin.model;

public class MessageUpdate {
}
