/*
 * Builds a plain Dialog with the comment style and the comment layout as its content. It is sized
 * to full width and content height, and it closes when the user touches outside it.
 */
package com.jm.goodparent.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.jm.goodparent.R;

public class CommentDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.comment_dialog_style);
        // The layout is inflated with no parent, so its root's layout attributes are dropped;
        // setContentView supplies the width and height instead.
        View view = dialog.getLayoutInflater()
                .inflate(R.layout.comment_dialog_content, null);
        dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
