// Stand-in for AndroidX DialogFragment: a Fragment whose view is shown in a framework
// Dialog while the fragment is started; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public void show(FragmentManager manager, String tag) {
        manager.framework().beginTransaction().add(this, tag).commit();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The dialog is made before the view, so onCreateView can set up its window. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Always a plain framework Dialog; there is no onCreateDialog hook as in the library.
        dialog = new Dialog(getActivity());
        dialog.setOnDismissListener(d -> {
            if (isAdded() && !isRemoving()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
        return dialog.getLayoutInflater();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            dialog.setContentView(getView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
    }
}
