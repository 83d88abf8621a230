/*
 * Lets the user edit a name, prefilled from the value stored under the key "username", and hands
 * the accepted text to IInputCallBack. show() delegates building and sizing the content to
 * initDialogContent, then displays the dialog. The confirm button checks the trimmed input; if it
 * fails, a short toast appears and the dialog stays open. Only input that passes both checks
 * dismisses the dialog and reaches the callback.
 */
package com.jm.goodparent.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.goodparent.R;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.ShowMessage;

public class ModifyUNameDialog extends Dialog {

    private Context context;
    /**
     * Optional; when it is null, valid input still dismisses the dialog but goes nowhere.
     */
    private IInputCallBack callBack;

    public void setCallBack(IInputCallBack callBack) {
        this.callBack = callBack;
    }

    public ModifyUNameDialog(Context context) {
        this(context, 0);
    }

    public ModifyUNameDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        // Content is rebuilt on every show(), so the field resets to the stored name each time and
        // discards any earlier unsaved edits.
        initDialogContent();
        super.show();
    }

    private void initDialogContent() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.modify_username_dialog_content, null);
        final EditText et = (EditText) dialogView.findViewById(R.id.et_content);
        et.setText(CommonUtil.getString(context, "username"));

        TextView btn_cancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        TextView btn_sure = (TextView) dialogView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means "  Tom " is delivered as "Tom", and input made only of
                // spaces counts as empty.
                String content = et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ShowMessage.ShowToastShort(context, "内容不能为空");
                    return;
                }
                // The input is rejected whenever verifySpecialChar returns true; returning early
                // keeps the dialog open so the user can correct the text.
                if (CommonUtil.verifySpecialChar(content)) {
                    ShowMessage.ShowToastShort(context, "内容中不能含有~!?!@#$%^&*<.>=():;,/|特殊字符");
                    return;
                }
                dismiss();
                if (callBack != null) {
                    callBack.callBack(content);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 40);
        // This method does not display the dialog; show() calls super.show() after it returns.
        window.setAttributes(wl);
    }

    public interface IInputCallBack {

        void callBack(String content);

    }

}
