/*
 * Shows the given list of Class items in a ListView through a ClassSelectListAdapter, with Done
 * and Cancel buttons. Done hands the list back to the listener and closes the dialog. Cancel
 * closes it without calling the listener at all.
 */
package brabenor.myly.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.adapters.ClassSelectListAdapter;
import brabenor.myly.admin.model.Class;

import java.util.ArrayList;

public class ClassSelectDialog extends Dialog {

    private ClassSelectListAdapter adapter;
    private ArrayList<Class> classArrayList;
    private MultiChoiceListDialogListener listener;

    /**
     * The list is stored by reference and later given both to the adapter and back to the
     * listener.
     */
    public ClassSelectDialog(Context context, ArrayList<Class> classArrayList, MultiChoiceListDialogListener listener) {
        super(context);
        this.classArrayList = classArrayList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_select);

        setTitle(R.string.app_name);

        ListView listView = (ListView) findViewById(R.id.class_list_view);

        adapter = new ClassSelectListAdapter(getContext(), classArrayList);
        listView.setAdapter(adapter);

        findViewById(R.id.dialog_done_button).setOnClickListener(v -> {
            // The same list object passed to the constructor is returned, not a filtered copy, so
            // the caller gets back its own list.
            listener.onPositiveBtnClick(classArrayList);
            dismiss();
        });

        findViewById(R.id.dialog_cancel_button).setOnClickListener(v -> {
            dismiss();
        });
    }
}
