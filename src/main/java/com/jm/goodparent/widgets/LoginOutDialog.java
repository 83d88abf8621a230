/*
 * Asks the user to confirm logging out, and calls ILoginOutCallBack.loginOut only when the confirm
 * view is tapped. show() inflates the content, wires cancel and confirm to dismiss the dialog, and
 * sizes the window before displaying it.
 */
package com.jm.goodparent.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jm.goodparent.R;
import com.jm.goodparent.utils.CommonUtil;

public class LoginOutDialog extends Dialog {

    public interface ILoginOutCallBack {

        void loginOut();

    }

    private Context context;
    /**
     * Optional; when it is null, confirming just closes the dialog, the same as cancel.
     */
    private ILoginOutCallBack callBack;

    public void setCallBack(ILoginOutCallBack callBack) {
        this.callBack = callBack;
    }

    public LoginOutDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public LoginOutDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.loginout_dialog_content, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before loginOut runs, so the callback sees it already
                // closing.
                dismiss();
                if (callBack != null) {
                    callBack.loginOut();
                }
            }
        });

        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Uses the same sizing rule as the photo dialog: screen width minus 40 dp of margin,
        // applied before super.show().
        wl.width = CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 40);
        window.setAttributes(wl);
        super.show();
    }

}
