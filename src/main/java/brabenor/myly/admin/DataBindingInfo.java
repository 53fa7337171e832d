package brabenor.myly.admin;

public class DataBindingInfo {
    public DataBindingInfo() {
        // DO NOT PUT ACTUAL LOGIC HERE
    }
}
