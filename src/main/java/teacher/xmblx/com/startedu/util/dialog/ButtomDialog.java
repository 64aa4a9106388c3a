/*
 * Builds a bottom sheet menu. builder() inflates the layout, wires the cancel button and creates a
 * dialog pinned to the bottom of the screen at full width. addSheetItem queues options, and show()
 * turns each queued option into a 48 dp text row before showing the dialog. builder() must run
 * before setCancelable, setCanceledOnTouchOutside or show, because these use the dialog and
 * content layout it creates. Clicking an option closes the menu and reports the option's index to
 * its listener.
 */
package teacher.xmblx.com.startedu.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.util.DisplayUtil;
import teacher.xmblx.com.startedu.util.ScreenUtil;

/**
 * 底部弹出的选项菜单：若干选项加一个取消按钮
 */
public class ButtomDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout mContent;
    /**
     * Options persist across shows and show() rebuilds the rows from them each time, so items
     * added later appear on the next show.
     */
    private List<SheetItem> sheetItems = new ArrayList<SheetItem>();

    public ButtomDialog(Context context) {
        this.context = context;
    }

    public ButtomDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.buttom_dialog, null);
        // A minimum width of the full screen width keeps the sheet content from shrinking to its
        // text.
        view.setMinimumWidth(ScreenUtil.getScreenWidth(context));
        mContent = (LinearLayout) view.findViewById(R.id.sheet_content);
        // The cancel button only dismisses; no option listener is called.
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // 贴在屏幕底部，宽度占满
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ButtomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ButtomDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一个选项
     */
    public ButtomDialog addSheetItem(CharSequence name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clears the old rows first so that repeated show() calls don't duplicate options.
        mContent.removeAllViews();
        // Row height of 48 dp in pixels, e.g. 96 px at density 2.0.
        int height = DisplayUtil.dip2px(context, 48);
        for (int i = 0; i < sheetItems.size(); i++) {
            // Final copies for the click listener; which is the 0-based position in the order the
            // items were added.
            final int which = i;
            final SheetItem item = sheetItems.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            // Each SheetItemColor carries a hex string that Color.parseColor turns into the text
            // color.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setBackgroundResource(R.drawable.bg_item);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the listener runs, and an item added with a null
                    // listener just closes the menu.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            mContent.addView(textView);
        }
        dialog.show();
    }

    /**
     * Receives the 0-based index of the clicked option.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        CharSequence name;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        SheetItem(CharSequence name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Text colors available for options; each constant's name field holds a hex color string.
     */
    public enum SheetItemColor {
        Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
