/*
 * Presents a choice between getting a photo from the gallery or from the camera, and reports it to
 * a registered IGetPhotoCallBack as one of the two int constants. Callers construct the dialog,
 * set the callback, then call show(). show() builds the content view and the window width every
 * time before displaying. Each of the three options dismisses the dialog, but only the two panels
 * notify the callback.
 */
package com.jm.goodparent.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.goodparent.R;
import com.jm.goodparent.utils.CommonUtil;

public class GetPhotoDialog extends Dialog {
    public static final int SELECT_PIC_FROM_GALLERY = 0;// 选择图片类型：从相册中选择
    public static final int SELECT_PIC_FROM_TAKEPHOTO = 1;// 选择图片类型：从拍照中选择

    private Context context;
    /**
     * Read at click time, so it may be set before or after show(); when null, choosing a source
     * only closes the dialog.
     */
    private IGetPhotoCallBack callBack;

    public void setCallBack(IGetPhotoCallBack callBack) {
        this.callBack = callBack;
    }

    public GetPhotoDialog(Context context) {
        // Passing theme 0 lets Dialog fall back to the default dialog theme of the context.
        this(context, 0);
    }

    public GetPhotoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        // Inflated anew on every show(), so the content and its listeners are rebuilt each time
        // the dialog is shown.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.get_photo_dialog_content, null);
        LinearLayout panel_gallery = (LinearLayout) dialogView.findViewById(R.id.panel_gallery);
        LinearLayout panel_takephoto = (LinearLayout) dialogView.findViewById(R.id.panel_takephoto);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        panel_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.callBack(SELECT_PIC_FROM_GALLERY);
                }
            }
        });

        panel_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.callBack(SELECT_PIC_FROM_TAKEPHOTO);
                }
            }
        });

        setContentView(dialogView);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the screen width less 40 dp of margin; for example, if the screen is 1080
        // px and 40 dp converts to 120 px, the dialog is 960 px wide.
        wl.width = CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 40);
        window.setAttributes(wl);
        // The layout and width are in place before the superclass displays the window.
        super.show();
    }

    public interface IGetPhotoCallBack {

        /**
         * selectType is SELECT_PIC_FROM_GALLERY or SELECT_PIC_FROM_TAKEPHOTO, delivered after the
         * dialog has been dismissed.
         */
        void callBack(int selectType);

    }

}
