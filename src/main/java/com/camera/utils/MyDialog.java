/*
 * Builds and shows the app's modal dialogs through static helpers that each follow the same path:
 * inflate a layout, wrap it with getDialog, fill texts (falling back to fixed labels when an
 * argument is empty), attach handlers that forward to a caller-supplied listener interface, then
 * set the window's gravity, size and animation and call show(). Button handlers call the listener
 * first and then dismiss, while back-key or outside-touch cancellation reaches only the listener's
 * dismiss or cancel callback. The alarm-time dialog keeps its chosen hours in two static fields
 * that its seek-bar handlers write and its confirm handler reads, so that state is shared by every
 * call. The time-picker dialog parses a semicolon-separated data string into wheel lists through
 * initVideoTime and removeDuplicateWithOrder, and KeyBoard shows the soft keyboard after a delay
 * for the edit dialogs.
 */
package com.camera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.adapter.FlowReminderAdapter;
import com.camera.widgets.RangeProgressBar;
import com.camera.widgets.WheelView.ScreenInfo;
import com.camera.widgets.WheelView.WheelMain;
import com.solrinor.bean.TipBean;
import com.x10_linked.cam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every builder is static and returns nothing, so callers keep no handle
 * on the dialog unless a listener callback hands it back.
 */
public class MyDialog {

    /**
     * Not assigned by dialogFlowReminder. Its item and confirm handlers read a local adapter
     * instead.
     */
    private static FlowReminderAdapter flowReminderAdapter;

    /**
     * Creates a Dialog with the MyDialog theme and the given view as content, without showing it;
     * every builder here calls this first and then adds listeners, window settings and show().
     */
    public static Dialog getDialog(Context context, View v) {
        // The theme is applied at construction, so a caller that needs another theme must build
        // its own Dialog rather than reuse this helper.
        Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(v);

        return mDialog;
    }

    /**
     * Delegates with an empty title and empty button labels, so the title view is hidden and both
     * buttons get their default labels.
     */
    public static void dialog2Btn(final Context context, CharSequence msg, final Dialog2Listener listener) {
        dialog2Btn(context, "", msg, "", "", listener);
    }

    public static void dialog2BtnV(final Context context,  String bt1, String bt2, final Dialog2Listener listener) {
        // Bottom-sheet variant with two stacked buttons and no title or message; an empty or null
        // label falls back to a fixed default text.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn_v, null);
        final Dialog mDialog = getDialog(context, view);
        Button btCancel = (Button) view.findViewById(R.id.bt1);
        Button btConfirm = (Button) view.findViewById(R.id.bt2);
        if (TextUtils.isEmpty(bt1)) {
            btCancel.setText("取消");
        } else {
            btCancel.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }
        // close
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismiss(), so a handler that reads the dialog's
                // views still finds them in place.
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });

        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnclick();

                }

                mDialog.dismiss();
            }
        });

        // Dialog.dismiss() does not fire the cancel listener, so listener.dismiss runs only when
        // the user cancels with the back key or an outside touch, never after a button press.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // The window is pinned to the bottom edge, stretched to full width with content height and
        // given the slide animation style before show(), so the first frame already uses these
        // settings.
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }



    /**
     * General two-button dialog: title and message views are hidden when their text is empty or
     * null, and each button label falls back to a default.
     */
    public static void dialog2Btn(final Context context, CharSequence title, CharSequence msg, String bt1, String bt2, final Dialog2Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn, null);
        final Dialog mDialog = getDialog(context, view);
        // Outside touches no longer cancel, but the back key still does and reaches
        // listener.dismiss through the cancel listener.
        mDialog.setCanceledOnTouchOutside(false);
        LinearLayout linearLayout =  view.findViewById(R.id.root);
        TextView btCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView btConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tip_tv = (TextView) view.findViewById(R.id.tip_tv);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(title)) {
            tip_tv.setVisibility(View.GONE);
        } else {
            tip_tv.setText(title);
            tip_tv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            btCancel.setText("取消");
        } else {
            btCancel.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }
        // layout
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the root layout closes through dismiss(), so neither leftOnclick nor
                // listener.dismiss is called on this path.
                mDialog.dismiss();
            }
        });
        // close
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnclick();

                }

                mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * Same as the full overload with an empty title, so only the message and the two buttons are
     * shown.
     */
    public static void dialog2Btn(final Context context, CharSequence msg, String bt1, String bt2, final Dialog2Listener listener) {
        dialog2Btn(context, "", msg, bt1, bt2, listener);
    }

    /**
     * Variant that cannot be cancelled and has no root-layout tap handler, so only its two buttons
     * close it.
     */
    public static void dialog2BtnNoClose(final Context context, CharSequence msg, String bt1, String bt2, final Dialog2Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn, null);
        final Dialog mDialog = getDialog(context, view);
        // With cancelable false, neither the back key nor an outside touch cancels the dialog, so
        // the cancel listener below is not reached by the user.
        mDialog.setCancelable(false);

        TextView btCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView btConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            btCancel.setText("取消");
        } else {
            btCancel.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }

        // close
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();

                }

                mDialog.dismiss();
            }
        });

        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnclick();
                }

                mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public static void dialog2BtnTimePicker(final Context context, String title, CharSequence msg, String bt1, String bt2, final Dialog2TimePickerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn_timepicker, null);
        // The WheelMain is bound to the inflated view before the Dialog exists, so the wheels are
        // filled while the view is still detached.
        final WheelMain wheelMain = new WheelMain(view, true);
        // The title argument is never shown as text; initVideoTime parses it as the wheel data
        // string and returns early, leaving the wheels unfilled, when it is null, empty or not in
        // the expected form.
        initVideoTime(context, title, wheelMain);
        final Dialog mDialog = getDialog(context, view);
        LinearLayout linearLayout = view.findViewById(R.id.root);
        TextView btCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView btConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            btCancel.setText("取消");
        } else {
            btCancel.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }
        // layout
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root area closes the dialog without notifying the listener, unlike
                // the cancel button.
                mDialog.dismiss();
            }
        });
        // close
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The WheelMain itself is handed over so the caller reads the chosen year,
                    // month, day and hour from it before the dialog closes.
                    listener.rightOnclick(wheelMain);

                }

                mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    // Bottom dialog with a text input field
    public static void dialog2BtnEdit(final Context context, CharSequence title, String msg, String initialText, String bt1, String bt2, final Dialog2EditListener listener) {
        // Edit dialog: msg becomes the field's hint rather than a message line, initialText is
        // prefilled, and the title view is hidden when title is empty or null.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext_button, null);
        final Dialog mDialog = getDialog(context, view);
        LinearLayout linearLayout = view.findViewById(R.id.root);
        Button cancelBtn = view.findViewById(R.id.cancle_btn);
        Button okBtn = view.findViewById(R.id.ok_btn);
        final TextView tipTv = view.findViewById(R.id.dialog_title_tv);
        final EditText editText = view.findViewById(R.id.name_edt);
        if (TextUtils.isEmpty(initialText)) {
            editText.setText("");
        } else {
            editText.setText(initialText);
            // Placing the cursor at the prefilled text's length puts it after the last character,
            // e.g. after the fifth character for a five-letter name.
            editText.setSelection(initialText.length());
        }
        if (TextUtils.isEmpty(msg)) {
            editText.setHint("");
        } else {
            editText.setHint(msg);
        }
        if (TextUtils.isEmpty(title)) {
            tipTv.setVisibility(View.GONE);

        } else {
            tipTv.setText(title);
            tipTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            cancelBtn.setText("取消");
        } else {
            cancelBtn.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            okBtn.setText("确定");
        } else {
            okBtn.setText(bt2);
        }
        // layout
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // close
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });

        // confirm
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the EditText to read the typed value and the Dialog
                    // itself; after rightOnclick returns, the dialog is dismissed on the next
                    // line.
                    listener.rightOnclick(editText, mDialog);
                }

                mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        // KeyBoard defers the soft-keyboard request by 300 ms, so it runs after show() on the next
        // line has put the field's window on screen.
        KeyBoard(editText, "open");
        mDialog.show();
    }

    /**
     * Terminal-control dialog showing a status image above two buttons; a zero image resource
     * keeps whatever image the layout defines.
     */
    public static void dialog2BtnTerminalControl(final Context context, int statrsImg, String bt1, String bt2, final Dialog2Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chazuo_layout, null);
        final Dialog mDialog = getDialog(context, view);
        LinearLayout linearLayout = view.findViewById(R.id.root);
        ImageView statusImg = view.findViewById(R.id.status_img);
        Button cancelBtn = view.findViewById(R.id.cancle_btn);
        Button okBtn = view.findViewById(R.id.ok_btn);
        // Zero is never a valid resource id, so it serves as the "keep the layout's image" value.
        if (statrsImg != 0) statusImg.setImageResource(statrsImg);
        if (TextUtils.isEmpty(bt1)) {
            cancelBtn.setText("取消");
        } else {
            cancelBtn.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            okBtn.setText("确定");
        } else {
            okBtn.setText(bt2);
        }
        // layout
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // close
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });

        // confirm
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnclick();
                }

               mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    // Bottom dialog with a text input field that masks its content as a password
    public static void dialog2BtnEdit(final Context context, CharSequence title, String msg, String initialText, int type, String bt1, String bt2, final Dialog2EditListener listener) {
        // Same flow as the plain edit dialog, but the field masks its content; the int type
        // argument is accepted with no effect on the result.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext_button, null);
        final Dialog mDialog = getDialog(context, view);
        LinearLayout linearLayout = view.findViewById(R.id.root);
        Button cancelBtn = view.findViewById(R.id.cancle_btn);
        Button okBtn = view.findViewById(R.id.ok_btn);
        final TextView tipTv = view.findViewById(R.id.dialog_title_tv);
        final EditText editText = view.findViewById(R.id.name_edt);
        // The typeface is set explicitly to the default font together with the password
        // transformation, which then replaces each shown character with a mask.
        editText.setTypeface(Typeface.DEFAULT);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (TextUtils.isEmpty(initialText)) {
            editText.setText("");
        } else {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }
        if (TextUtils.isEmpty(msg)) {
            editText.setHint("");
        } else {
            editText.setHint(msg);
        }
        if (TextUtils.isEmpty(title)) {
            tipTv.setVisibility(View.GONE);

        } else {
            tipTv.setText(title);
            tipTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            cancelBtn.setText("取消");
        } else {
            cancelBtn.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            okBtn.setText("确定");
        } else {
            okBtn.setText(bt2);
        }
        // layout
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // close
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();
                }

                mDialog.dismiss();
            }
        });

        // confirm
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightOnclick(editText, mDialog);
                }

                mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        KeyBoard(editText, "open");
        mDialog.show();
    }

    /**
     * Two-option picker in which the selected row is the one holding focus; flipstat must be
     * non-null because equals is called on it, and "0" preselects the upper row while any other
     * value preselects the lower one.
     */
    public static void dialogFlipstat(final Context context, String flipstat, int resImg, String bt2,
                                      final DialogFlipstatListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flipstat, null);
        final Dialog mDialog = getDialog(context, view);
        Button btConfirm = (Button) view.findViewById(R.id.ok_btn);
        final View flipstat_up_view = view.findViewById(R.id.flipstat_up_view);
        final View flipstat_down_view = view.findViewById(R.id.flipstat_down_view);
        ImageView flipstat_donw_img = (ImageView) view.findViewById(R.id.flipstat_donw_img);
        ImageView flipstat_up_img = (ImageView) view.findViewById(R.id.flipstat_up_img);
        // The same image resource is used for both rows.
        flipstat_up_img.setImageResource(resImg);
        flipstat_donw_img.setImageResource(resImg);

        // The lower row shows that image turned upside down, so one resource yields both
        // orientations.
        flipstat_donw_img.setRotation(180);
        // No click handler does any work on the rows; the confirm handler reads which row is
        // focused instead.
        flipstat_up_view.setOnClickListener(null);
        flipstat_down_view.setOnClickListener(null);
        // Only the preselected row is made focusable here and given focus, so it holds the initial
        // selection when the dialog opens.
        if (flipstat.equals("0")) {
            flipstat_up_view.setFocusable(true);
            flipstat_up_view.setFocusableInTouchMode(true);
            flipstat_up_view.requestFocus();
        } else {
            flipstat_down_view.setFocusable(true);
            flipstat_down_view.setFocusableInTouchMode(true);
            flipstat_down_view.requestFocus();
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText(R.string.ok);
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A callback fires only when the focused row differs from the current value:
                    // upper row focused with current "1" sends 0, lower row focused with current
                    // "0" sends 1; keeping the current choice just closes the dialog.
                    if (flipstat_up_view.isFocused()) {
                        if (flipstat.equals("1"))
                            listener.rightOnclick(0);
                    } else if (flipstat_down_view.isFocused()) {
                        if (flipstat.equals("0"))
                            listener.rightOnclick(1);
                    }
                }
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    /**
     * Single-button dialog that cannot be cancelled; the message is hidden when empty and the
     * button label defaults when bt2 is empty.
     */
    public static void dialog1Btn(final Context context, CharSequence msg, String bt2, final Dialog1Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_1_btn, null);
        final Dialog mDialog = getDialog(context, view);
        // With cancelable false, the centre button is the only way the user closes it, so
        // Dialog1Listener.dismiss is not reached by the back key.
        mDialog.setCancelable(false);

        TextView btConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.centerOnclick();
                }

               mDialog.dismiss();
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // context must be an Activity, as it is cast here; showing is skipped while it is
        // finishing, and in that case no callback ever fires.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Centered list dialog built on a FlowReminderAdapter over the given TipBean list; the close
     * image dismisses without any callback, and the confirm button reports the picked row without
     * closing.
     */
    public static void dialogFlowReminder(final Context context, List<TipBean> strings, final DialogFlowReminderListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flow_reminder, null);
        final Dialog mDialog = getDialog(context, view);
        // Outside touches do not cancel; the close image or the back key are the ways out besides
        // the caller closing it.
        mDialog.setCanceledOnTouchOutside(false);
        Button btConfirm = (Button) view.findViewById(R.id.toUp_btn);
        ImageView closeImg = view.findViewById(R.id.close_img);
        closeImg.setOnClickListener(v->mDialog.dismiss());
        btConfirm.setClickable(false);
        // A local adapter is created for each call and both the item handler and the confirm
        // handler capture it.
        final FlowReminderAdapter flowReminderAdapter = new FlowReminderAdapter(strings, context);
        RecyclerView recyclerView = view.findViewById(R.id.view_list);
        flowReminderAdapter.setOnItemClickListener(new FlowReminderAdapter.OnItemClickListener() {
            @Override
            public void checkItem(int position) {
                // The selection is kept inside the adapter, and a full notifyDataSetChanged
                // redraws every row so the old and new picks update together.
                flowReminderAdapter.setSelectIndex(position);
                flowReminderAdapter.notifyDataSetChanged();
                // After the first pick, confirm is made clickable and takes the pressed-state
                // selector background.
                btConfirm.setClickable(true);
                btConfirm.setBackground(context.getDrawable(R.drawable.selector_pressed_btn));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A vertical LinearLayoutManager lists the tips top to bottom.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(flowReminderAdapter);
        btConfirm.setOnClickListener(v->{
            // The confirm handler asks the adapter for the current pick rather than keeping its
            // own copy.
            int position=flowReminderAdapter.getSelectIndex();
            // A negative index is taken as "nothing picked" and the press is ignored.
            if(position<0) return;
            // listener is called without a null check, so a caller must pass a listener for
            // confirm to work; the dialog stays open after onToUp.
            listener.onToUp(position);
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        // Unlike the bottom sheets, this dialog is centered on screen but still full width.
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    /**
     * Reuses the two-row flip layout as a summer/winter picker: the upper row stands for value 0
     * and the lower for value 1; season must be non-null, and "1" preselects the lower row while
     * anything else preselects the upper.
     */
    public static void dialogSeason(final Context context, String season, String bt2,
                                    final DialogFlipstatListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_flipstat, null);
        final Dialog mDialog = getDialog(context, view);
        Button btConfirm = (Button) view.findViewById(R.id.ok_btn);
        final View flipstat_up_view = view.findViewById(R.id.flipstat_up_view);
        final View flipstat_down_view = view.findViewById(R.id.flipstat_down_view);
        ImageView flipstat_donw_img = (ImageView) view.findViewById(R.id.flipstat_donw_img);
        ImageView flipstat_up_img = (ImageView) view.findViewById(R.id.flipstat_up_img);
        TextView tip01 = (TextView) view.findViewById(R.id.tip01);
        TextView tip02 = (TextView) view.findViewById(R.id.tip02);
        // Both row captions, both icons and the title are replaced, and the description line is
        // hidden, since the layout's own texts belong to the flip picker.
        tip01.setText(R.string.camera_season_summer);
        tip02.setText(R.string.camera_season_winter);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        tv_des.setVisibility(View.GONE);
        tv_title.setText(R.string.camera_season);
        flipstat_up_img.setImageResource(R.mipmap.icon_season_summer);
        flipstat_donw_img.setImageResource(R.mipmap.icon_season_winter);
        flipstat_up_view.setOnClickListener(null);
        flipstat_down_view.setOnClickListener(null);
        if (season.equals("1")) {
            flipstat_down_view.setFocusable(true);
            flipstat_down_view.setFocusableInTouchMode(true);
            flipstat_down_view.requestFocus();
        } else {
            flipstat_up_view.setFocusable(true);
            flipstat_up_view.setFocusableInTouchMode(true);
            flipstat_up_view.requestFocus();
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText(R.string.ok);
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports only a change: upper focused with current "1" sends 0, lower focused
                    // with current "0" sends 1; a season value other than "0" or "1" with the
                    // lower row focused sends nothing.
                    if (flipstat_up_view.isFocused()) {
                        if (season.equals("1"))
                            listener.rightOnclick(0);
                    } else if (flipstat_down_view.isFocused()) {
                        if (season.equals("0"))
                            listener.rightOnclick(1);
                    }
                }
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    //提醒报警等级
    public static void dialogAlarmGrade(final Context context, String alarmGrade, String bt2,
                                        final DialogFlipstatListener listener) {
        // Three-row grade picker in which focus marks the pick; a grade of "1", "2" or "3"
        // preselects the matching row, and null or any other value leaves no row focused.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarmgrade, null);
        final Dialog mDialog = getDialog(context, view);
        Button btConfirm = (Button) view.findViewById(R.id.ok_btn);
        final View alarmGrade_view01 = view.findViewById(R.id.alarmGrade_view01);
        final View alarmGrade_view02 = view.findViewById(R.id.alarmGrade_view02);
        final View alarmGrade_view03 = view.findViewById(R.id.alarmGrade_view03);
        TextView tip01 = (TextView) view.findViewById(R.id.alarmGrade_01_tv);
        TextView tip02 = (TextView) view.findViewById(R.id.alarmGrade_02_tv);
        TextView tip03 = (TextView) view.findViewById(R.id.alarmGrade_03_tv);

        // The null check guards the equals calls; with no preselection and no row focused later,
        // confirm just closes the dialog.
        if (alarmGrade != null) {
            if (alarmGrade.equals("1")) {
                alarmGrade_view01.setFocusable(true);
                alarmGrade_view01.setFocusableInTouchMode(true);
                alarmGrade_view01.requestFocus();
            } else if (alarmGrade.equals("2")) {
                alarmGrade_view02.setFocusable(true);
                alarmGrade_view02.setFocusableInTouchMode(true);
                alarmGrade_view02.requestFocus();
            } else if (alarmGrade.equals("3")) {
                alarmGrade_view03.setFocusable(true);
                alarmGrade_view03.setFocusableInTouchMode(true);
                alarmGrade_view03.requestFocus();
            }

        }
        // The rows carry no click logic of their own; the confirm handler reads their focus state.
        alarmGrade_view01.setOnClickListener(null);
        alarmGrade_view02.setOnClickListener(null);
        alarmGrade_view03.setOnClickListener(null);
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText(R.string.ok);
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The constant-first equals is null-safe and reports only a change, e.g.
                    // current "2" with the third row focused sends 3, while the second row focused
                    // sends nothing.
                    if (alarmGrade_view01.isFocused()) {
                        if (!"1".equals(alarmGrade))
                            listener.rightOnclick(1);
                    } else if (alarmGrade_view02.isFocused()) {
                        if (!"2".equals(alarmGrade))
                            listener.rightOnclick(2);
                    } else if (alarmGrade_view03.isFocused()) {
                        if (!"3".equals(alarmGrade))
                            listener.rightOnclick(3);
                    }
                }
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    //提醒报警等级
    public static void dialogAlarmGrade(final Context context, String title, String grade01Text,
                                        String grade02Text, String grade03Text, String alarmGrade, String bt2,
                                        final DialogFlipstatListener listener) {
        // Same grade picker with a custom title and row captions; a null argument keeps the text
        // defined in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarmgrade, null);
        final Dialog mDialog = getDialog(context, view);
        Button btConfirm = (Button) view.findViewById(R.id.ok_btn);
        TextView title_tv = view.findViewById(R.id.title_tv);
        if (title != null) {
            title_tv.setText(title);
        }
        final View alarmGrade_view01 = view.findViewById(R.id.alarmGrade_view01);
        final View alarmGrade_view02 = view.findViewById(R.id.alarmGrade_view02);
        final View alarmGrade_view03 = view.findViewById(R.id.alarmGrade_view03);
        TextView tip01 = (TextView) view.findViewById(R.id.alarmGrade_01_tv);
        TextView tip02 = (TextView) view.findViewById(R.id.alarmGrade_02_tv);
        TextView tip03 = (TextView) view.findViewById(R.id.alarmGrade_03_tv);
        if (grade01Text != null) {
            tip01.setText(grade01Text);
        }
        if (grade02Text != null) {
            tip02.setText(grade02Text);
        }
        if (grade03Text != null) {
            tip03.setText(grade03Text);
        }

        // Preselection follows the same "1"/"2"/"3" mapping as the shorter overload; other values
        // leave every row unfocused.
        if (alarmGrade != null) {
            if (alarmGrade.equals("1")) {
                alarmGrade_view01.setFocusable(true);
                alarmGrade_view01.setFocusableInTouchMode(true);
                alarmGrade_view01.requestFocus();
            } else if (alarmGrade.equals("2")) {
                alarmGrade_view02.setFocusable(true);
                alarmGrade_view02.setFocusableInTouchMode(true);
                alarmGrade_view02.requestFocus();
            } else if (alarmGrade.equals("3")) {
                alarmGrade_view03.setFocusable(true);
                alarmGrade_view03.setFocusableInTouchMode(true);
                alarmGrade_view03.requestFocus();
            }

        }
        alarmGrade_view01.setOnClickListener(null);
        alarmGrade_view02.setOnClickListener(null);
        alarmGrade_view03.setOnClickListener(null);
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText(R.string.ok);
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the focused row's grade, 1 to 3, only when it differs from alarmGrade;
                    // a null alarmGrade counts as different, so any focused row is reported.
                    if (alarmGrade_view01.isFocused()) {
                        if (!"1".equals(alarmGrade))
                            listener.rightOnclick(1);
                    } else if (alarmGrade_view02.isFocused()) {
                        if (!"2".equals(alarmGrade))
                            listener.rightOnclick(2);
                    } else if (alarmGrade_view03.isFocused()) {
                        if (!"3".equals(alarmGrade))
                            listener.rightOnclick(3);
                    }
                }
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    //设备列表选择提示框
    public static void dialogGateWayList(final Context context, List<String> strings, final DialogListViewtListener listener) {
        // Bottom list of plain strings; tapping a row sends its position, an index into strings,
        // and then closes the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_view, null);
        final Dialog mDialog = getDialog(context, view);
        final ListView listView = (ListView) view.findViewById(R.id.listViewResult);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is used without a null check on tap, so a caller must always pass one.
                listener.listViewItemOnclick(listView, position);
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    //单位转换列表选择提示框
    public static void dialogUnitList(final Context context, List<String> strings, final DialogListViewtListener listener) {
        // Same list sheet, but it reveals the layout's unit caption and draws rows with the
        // item_tv layout instead of the platform's simple item.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_view, null);
        final Dialog mDialog = getDialog(context, view);
        final ListView listView = (ListView) view.findViewById(R.id.listViewResult);
        TextView tv = view.findViewById(R.id.temperature_unit_tv);
        tv.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_tv, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As with the device list, a tap requires a non-null listener and the dialog
                // closes right after the callback.
                listener.listViewItemOnclick(listView, position);
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    /**
     * Range-alarm sheet with a two-thumb bar: type 1 is humidity on a 0 to 80 percent bar, type -1
     * is temperature on a 0 to 108 bar labelled 14 to 122 ℉, and any other type is temperature on
     * a 0 to 60 bar labelled -10 to 50 ℃; min and max arrive as percent for type 1 and as Celsius
     * otherwise.
     */
    public static void dialogTempAlarmSet(final Context context,
                                          final boolean isTemperatureAlarm,
                                          final int type,
                                          int min,
                                          int max,
                                          final DialogTempAreaListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_temp_alarm_set, null);
        final Dialog dialog = getDialog(context, view);
        TextView temperature_alarm_tv = view.findViewById(R.id.temperature_alarm_tv);
        CheckBox temperature_alarm_cb = view.findViewById(R.id.temperature_alarm_cb);
        final RangeProgressBar temp_rpb = view.findViewById(R.id.temp_rpb);
        final TextView min_tip_tv = view.findViewById(R.id.min_tip_tv);
        final TextView max_tip_tv = view.findViewById(R.id.max_tip_tv);
        TextView min_tv = view.findViewById(R.id.min_tv);
        TextView max_tv = view.findViewById(R.id.max_tv);
        final TextView max_temp_tv = view.findViewById(R.id.max_temp_tv);
        final TextView min_temp_tv = view.findViewById(R.id.min_temp_tv);

        // minShow and maxShow are the thumb positions on the bar; for humidity they are simply min
        // and max.
        int minShow = min;
        int maxShow = max;
        temperature_alarm_cb.setChecked(isTemperatureAlarm);
        // For type 1, humidity values sit on the bar unchanged, so a min of 30 puts the first
        // thumb at 30 and shows "30%".
        if (type == 1) {
            temp_rpb.setMaxValue(80);

            temperature_alarm_tv.setText(context.getString(R.string.humidity_alarm_area));
            min_tv.setText("0%");
            max_tv.setText("80%");
            min_tip_tv.setText(min + "%");
            max_tip_tv.setText(max + "%");
            min_temp_tv.setText(context.getString(R.string.humidity_alarm_area_min_tip, min + "%"));
            max_temp_tv.setText(context.getString(R.string.humidity_alarm_area_max_tip, max + "%"));
        } else {
            temperature_alarm_tv.setText(context.getString(R.string.temperature_alarm_area));

            if (type == -1) {
                temp_rpb.setMaxValue(108);
                min_tv.setText("14℉");
                max_tv.setText("122℉");
                // bar position is offset by 18 so that its start matches 14℉
                minShow = 18 + 9 * min / 5;
                maxShow = 18 + 9 * max / 5;

                // The int sum is computed inside the parentheses before concatenation, so position
                // 18 reads "32℉" rather than "1814℉".
                min_tip_tv.setText((minShow + 14) + "℉");
                max_tip_tv.setText((maxShow + 14) + "℉");
                min_temp_tv.setText(context.getString(R.string.temperature_alarm_area_min_tip, (minShow + 14) + "℉"));
                max_temp_tv.setText(context.getString(R.string.temperature_alarm_area_max_tip, (maxShow + 14) + "℉"));

            } else {
                temp_rpb.setMaxValue(60);
                min_tv.setText("-10℃");
                max_tv.setText("50℃");
                min_tip_tv.setText(min + "℃");
                max_tip_tv.setText(max + "℃");
                min_temp_tv.setText(context.getString(R.string.temperature_alarm_area_min_tip, min + "℃"));
                max_temp_tv.setText(context.getString(R.string.temperature_alarm_area_max_tip, max + "℃"));

                // Celsius positions are offset by 10 so -10 sits at 0 and 50 at the bar's maximum
                // of 60.
                minShow = 10 + min;
                maxShow = 10 + max;
            }
        }

        // Thumbs are placed after the bar's maximum is set for the chosen scale.
        temp_rpb.setFirstValue(minShow);
        temp_rpb.setSecondValue(maxShow);
        temp_rpb.setOndataChanged(new RangeProgressBar.OnDataChanged() {
            @Override
            public void onFirstDataChange(float value) {
                // The float thumb value is truncated to a whole bar position, and only the labels
                // change here; nothing is reported to the listener while dragging.
                int min = (int) value;
                if (type == 1) {
                    min_tip_tv.setText(min + "%");
                    min_temp_tv.setText(context.getString(R.string.humidity_alarm_area_min_tip, min + "%"));
                } else {
                    if (type == -1) {
                        // Because min + 14 is evaluated as an int before the string, position 0
                        // reads "14℉" and position 108 reads "122℉".
                        min_tip_tv.setText(min + 14 + "℉");
                        min_temp_tv.setText(context.getString(R.string.temperature_alarm_area_min_tip, min + 14 + "℉"));
                    } else {
                        // Bar positions are shifted back by 10, so position 0 reads "-10℃" and
                        // position 60 reads "50℃".
                        min_tip_tv.setText(min - 10 + "℃");
                        min_temp_tv.setText(context.getString(R.string.temperature_alarm_area_min_tip, min - 10 + "℃"));
                    }

                }


            }

            @Override
            public void onSecondDataChange(float value) {
                int max = (int) value;
                if (type == 1) {
                    max_tip_tv.setText(max + "%");
                    max_temp_tv.setText(context.getString(R.string.humidity_alarm_area_max_tip, max + "%"));
                } else {
                    if (type == -1) {
                        max_tip_tv.setText(max + 14 + "℉");
                        max_temp_tv.setText(context.getString(R.string.temperature_alarm_area_max_tip, max + 14 + "℉"));
                    } else {
                        max_tip_tv.setText(max - 10 + "℃");
                        max_temp_tv.setText(context.getString(R.string.temperature_alarm_area_max_tip, max - 10 + "℃"));
                    }

                }

            }
        });
        // Toggling the checkbox reports the enabled flag together with the current thumbs
        // converted back to the caller's units: percent for humidity and Celsius for both
        // temperature scales.
        temperature_alarm_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int min = 0, max = 0;
                if (type == 1) {
                    min = (int) temp_rpb.getFirstValue();
                    max = (int) temp_rpb.getSecondValue();
                } else {
                    if (type == -1) {
                        min = (int) temp_rpb.getFirstValue();
                        max = (int) temp_rpb.getSecondValue();

                        // The inverse of the Fahrenheit mapping, again with integer division:
                        // position 23 gives (23 - 18) * 5 / 9 = 2, so a value entered as 3℃ comes
                        // back as 2℃; position 0 gives -10 because Java division truncates toward
                        // zero.
                        min = (min - 18) * 5 / 9;
                        max = (max - 18) * 5 / 9;
                    } else {
                        // The Celsius scale only removes the offset of 10, so a position of 35 is
                        // reported as 25.
                        min = (int) temp_rpb.getFirstValue() - 10;
                        max = (int) temp_rpb.getSecondValue() - 10;
                    }
                }


                if (listener != null) {
                    listener.checkChanged(isChecked, min, max);
                }
            }
        });
        // Cancelling with the back key or an outside touch reports the checkbox state and the
        // converted range; the code wires no confirm button, so this is the path by which the
        // final range reaches the caller.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                int min = 0, max = 0;
                if (type == 1) {
                    min = (int) temp_rpb.getFirstValue();
                    max = (int) temp_rpb.getSecondValue();
                } else {
                    if (type == -1) {
                        min = (int) temp_rpb.getFirstValue();
                        max = (int) temp_rpb.getSecondValue();

                        // Uses the same truncating conversion as the checkbox handler, so both
                        // callbacks report identical values for the same thumb positions.
                        min = (min - 18) * 5 / 9;
                        max = (max - 18) * 5 / 9;
                    } else {
                        min = (int) temp_rpb.getFirstValue() - 10;
                        max = (int) temp_rpb.getSecondValue() - 10;
                    }
                }
                if (listener != null) {
                    listener.dismiss(temperature_alarm_cb.isChecked(),
                            min, max);
                }
            }
        });
        // set
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        dialog.show();
    }

    /**
     * Hour-range sheet with two seek bars from 0 to 23; equal start and end hours are shown as the
     * all-day text, and other pairs as zero-padded "HH:00-HH:00".
     */
    public static void dialogAlarmTime(final Context context, final int startTime, final int endTime, String bt2,
                                       final DialogAlarmTimeListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm_seekbar_time, null);
        final Dialog mDialog = getDialog(context, view);
        Button btConfirm = (Button) view.findViewById(R.id.ok_btn);
        final TextView timeTv = (TextView) view.findViewById(R.id.time);
        final SeekBar startSeekBar = (SeekBar) view.findViewById(R.id.start_progress);
        final SeekBar endSeekBar = (SeekBar) view.findViewById(R.id.end_progress);
        startSeekBar.setMax(23);
        endSeekBar.setMax(23);
        // The initial progress is set before any change listener is attached, so the first label
        // is built by hand just below rather than by the callbacks.
        startSeekBar.setProgress(startTime);
        endSeekBar.setProgress(endTime);
        String startString = "";
        String endString = "";
        // Single-digit hours get a leading zero, so 8 and 20 display as "08:00-20:00".
        if (startTime < 10)
            startString = "0" + startTime;
        else
            startString = startTime + "";
        if (endTime < 10)
            endString = "0" + endTime;
        else
            endString = endTime + "";


        if (startTime == endTime) {
            timeTv.setText(context.getString(R.string.alarm_all_day));
        } else {
            timeTv.setText(startString + ":00" + "-" + endString + ":00");
        }
        // The static fields are reseeded from the arguments on every call, so confirming without
        // moving a bar reports the original hours.
        newStartTime = startTime;
        newEndTime = endTime;
        startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bar's handler reads the other bar's current progress to rebuild the whole
                // label; comparing the padded strings gives the same result as comparing the two
                // hours.
                int endProgress = endSeekBar.getProgress();
                String endString = "";
                String startString = "";
                if (endProgress < 10)
                    endString = "0" + endProgress;
                else
                    endString = endProgress + "";
                if (progress < 10)
                    startString = "0" + progress;
                else
                    startString = progress + "";
                // Only the start field is updated here; the end field keeps whatever the end bar
                // last reported or the value it was seeded with.
                newStartTime = progress;
                if (endString.equals(startString)) {
                    timeTv.setText(context.getString(R.string.alarm_all_day));
                } else {
                    timeTv.setText(startString + ":00" + "-" + endString + ":00");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        endSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Here endProgress holds the start bar's progress, so it fills startString while
                // this bar's own progress becomes the end hour.
                int endProgress = startSeekBar.getProgress();
                String endString = "";
                String startString = "";
                if (endProgress < 10)
                    startString = "0" + endProgress;
                else
                    startString = endProgress + "";
                if (progress < 10)
                    endString = "0" + progress;
                else
                    endString = progress + "";

                newEndTime = progress;
                if (endString.equals(startString)) {
                    timeTv.setText(context.getString(R.string.alarm_all_day));
                } else {
                    timeTv.setText(startString + ":00" + "-" + endString + ":00");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText(R.string.ok);
        } else {
            btConfirm.setText(bt2);
        }
        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The confirm button reads the hours from the static fields rather than from
                    // the bars, so both must be kept current by the handlers above.
                    listener.rightOnclick(newStartTime, newEndTime);
                }
                mDialog.dismiss();
            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // set
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        mDialog.show();
    }

    /**
     * Shared by every alarm-time dialog: the latest call seeds them and the handlers of any open
     * alarm-time dialog write to them.
     */
    private static int newStartTime, newEndTime;

    /**
     * Schedules a single soft-keyboard request 300 ms ahead on a java.util.Timer; the status
     * "open" shows the keyboard for the field, and any other value hides it using the field's
     * window token.
     */
    private static void KeyBoard(final EditText txtSearchKey, final String status) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer inside its only task ends the timer's background thread
                // once this run finishes.
                timer.cancel();
                // The input method manager comes from the field's own context, so the request
                // targets the window that holds the field.
                InputMethodManager m = (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status.equals("open")) {
                    m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_IMPLICIT);

                } else {
                    m.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    /**
     * Fills the wheels from a string of ';'-separated entries, each an 8-digit yyyyMMdd date
     * followed by ','-separated hour values; context must be an Activity, as it is cast for
     * ScreenInfo.
     */
    private static void initVideoTime(Context context, String videoString, WheelMain wheelMain) {
        if (videoString == null || videoString.equals(""))
            return;

        // Only the first entry is checked: with commas removed it must be all digits and at least
        // 10 long, that is a date plus at least two more digits, or the wheels are left untouched.
        String homeVideoListItemName = videoString.split(";")[0];
        String firstItemDigits = homeVideoListItemName.replace(",", "");
        if (!(isNumeric(firstItemDigits) && firstItemDigits.length() >= 10)) {
            return;
        }

        List<String> minute = new ArrayList<String>();
        String[] yearStr = videoString.split(";");
        List<String> yearList = new ArrayList<>();
        for (int i = 0; i < yearStr.length; i++) {
            // Every entry contributes its first four characters as a year; duplicates are removed
            // later.
            yearList.add(yearStr[i].split(",")[0].substring(0, 4));
        }
        List<String> monthList = new ArrayList<>();
        String[] yearStr1 = videoString.split(";");
        for (int i = 0; i < yearStr1.length; i++) {
            String allTime = yearStr1[i].split(",")[0];
            String timeYear = allTime.substring(0, 4);
            // Months are gathered only from entries whose year equals the first entry's year, then
            // deduplicated and sorted, so monthList's first element is the earliest month of that
            // year.
            if (yearList.get(0).equals(timeYear)) {
                monthList.add(yearStr1[i].split(",")[0].substring(4, 6));
            }
        }
        removeDuplicateWithOrder(monthList);
        List<String> dayList = new ArrayList<>();
        String[] monthStr1 = videoString.split(";");
        for (int i = 0; i < monthStr1.length; i++) {
            String allTime = monthStr1[i].split(",")[0];
            String timeYear = allTime.substring(0, 4);
            String timeMonth = allTime.substring(4, 6);
            // Days are gathered for that first year and the earliest month; the list cannot be
            // empty because that month came from an entry with that year.
            if (yearList.get(0).equals(timeYear) && monthList.get(0).equals(timeMonth)) {
                dayList.add(monthStr1[i].split(",")[0].substring(6, 8));
            }
        }
        // The default date is the first entry's year, that year's earliest month and the first
        // matching day in string order; e.g. entries with months 05 and 03 in one year select
        // month 03.
        String yyyyMMdd = yearList.get(0) + monthList.get(0) + dayList.get(0);

        List<String> hourList = new ArrayList<>();

        String[] ymd = videoString.split(";");

        for (int i = 0; i < ymd.length; i++) {

            String[] allTime = ymd[i].split(",");

            // Every token after the date in each entry matching the default date becomes an hour
            // item, in string order and without deduplication.
            if (allTime[0].equals(yyyyMMdd)) {

                for (int j = 1; j < allTime.length; j++) {
                    hourList.add(allTime[j]);
                }
            }
        }
        Collections.sort(minute);
        // Deduplicating and sorting the year list only now means the month and day scans above
        // were keyed on the first entry's year, not the smallest one.
        removeDuplicateWithOrder(yearList);
        removeDuplicateWithOrder(monthList);
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        wheelMain.setYearList(yearList);
        wheelMain.setMonthList(monthList);
        wheelMain.setDayList(dayList);
        wheelMain.setHourList(hourList);

        // The wheels are given the screen height from ScreenInfo before initDateTimePicker, which
        // also receives the raw string.
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        int yearC = calendar.get(Calendar.YEAR);
        int monthC = calendar.get(Calendar.MONTH);
        int dayC = calendar.get(Calendar.DAY_OF_MONTH);
        int hourC = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteC = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(videoString, 0, 0, 0, 0, 0);

    }

    /**
     * Drops repeated strings, keeping the first occurrence, and then sorts the list in place into
     * ascending order, e.g. "03","01","03" becomes "01","03"; the caller's list itself is changed.
     */
    private static void removeDuplicateWithOrder(List<String> list) {
        Set<String> set = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (Iterator<String> iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add((String) element))
                newList.add((String) element);
        }
        list.clear();
        list.addAll(newList);
        // Zero-padded numbers of equal width sort the same as numbers, which holds for the
        // two-digit months and four-digit years passed in here.
        Collections.sort(list);
    }

    /**
     * Returns true only when the whole string consists of ASCII digits; a sign, space or decimal
     * point makes it false.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Two-button bottom dialog whose labels are set exactly as passed, with no fallback text and
     * no cancel listener, so a back-key cancel notifies nobody.
     */
    public static void dialogBottomBtn(Context context,
                                       String leftString,
                                       String rightString,
                                       final Dialog2Listener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn_bottom, null);
        final Dialog mDialog = getDialog(context, v);
        View exitButton = v.findViewById(R.id.dialog_exit);
        Button leftButton = (Button) v.findViewById(R.id.bt1);
        Button rightButton = (Button) v.findViewById(R.id.bt2);
        leftButton.setText(leftString);
        rightButton.setText(rightString);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button notifies the listener when one is given and then closes the dialog.
                if (null != listener) listener.leftOnclick();
                mDialog.dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) listener.rightOnclick();
                mDialog.dismiss();
            }
        });
        // Only the gravity is changed; width and animation stay as the MyDialog theme defines
        // them.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.show();

    }

    /**
     * Spinner dialog that cannot be cancelled; the spinner lists the given strings, each selection
     * is forwarded as it happens, and confirm hands the dialog and spinner to the caller without
     * closing.
     */
    public static void dialog2SpinnerBtnNoClose(final Context context, CharSequence msg, String bt1, String bt2, List<String> strings,
                                                final DialogSpinnerListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spinner_btn, null);
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);

        TextView btCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView btConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final Spinner spCompanyCode = (Spinner) view.findViewById(R.id.spCompanyCode);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, strings);
        // The closed spinner uses the simple spinner row and the open list uses the dropdown row
        // layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCompanyCode.setAdapter(adapter);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bt1)) {
            btCancel.setText("取消");
        } else {
            btCancel.setText(bt1);
        }
        if (TextUtils.isEmpty(bt2)) {
            btConfirm.setText("确定");
        } else {
            btConfirm.setText(bt2);
        }

        spCompanyCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The parent, row view, position and id are passed through unchanged, so
                    // position indexes into strings.
                    listener.onSelectSpinnerItemClick(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // close
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftOnclick();

                }

                mDialog.dismiss();
            }
        });

        // confirm
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open after rightOnclick; the caller closes it through the
                    // Dialog it receives once the picked value is accepted.
                    listener.rightOnclick(mDialog, spCompanyCode);
                }
            }
        });

        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // As in dialog1Btn, context must be an Activity and nothing is shown while it is
        // finishing.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Computes 80 percent of the default display's width, e.g. 1080 px gives 864 px, and writes it
     * into the window's layout attributes.
     */
    private static void setDialogWidth(Dialog dialog) {
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        dialog.getWindow().getAttributes().width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
    }

    /**
     * 设置弹窗不可取消，按返回键时关闭弹窗
     */
    public static void setKeyListener(final Dialog mDialog) {
        // Not cancelable, yet a back-key press still closes the dialog, through dismiss() rather
        // than cancel(), so any cancel listener is skipped.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN closes the dialog once per press instead of again on
                // key release.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mDialog.dismiss();
                }
                // Returning false lets default key handling continue, which has no further effect
                // on back since the dialog is not cancelable.
                return false;
            }
        });
    }

    /**
     * 监听事件
     *
     */
    public interface Dialog2Listener {
        /**
         * Button callbacks for the two-button dialogs: leftOnclick and rightOnclick run before the
         * dialog closes, and dismiss runs only on a user cancel, never after a button press.
         */
        public void leftOnclick();

        public void rightOnclick();

        public void dismiss();
    }

    /**
     * Both callbacks report min and max in percent for humidity and in Celsius for either
     * temperature scale, already converted from the bar positions.
     */
    public interface DialogTempAreaListener {

        void checkChanged(boolean isChecked,int min,int max);

        void dismiss(boolean isChecked,int min,int max);
    }

    /**
     * Used by the spinner dialog, whose rightOnclick receives the still-open dialog and the
     * spinner so the caller can read the choice and close it.
     */
    public interface DialogSpinnerListener {
        void onSelectSpinnerItemClick(AdapterView<?> parent, View view, int position,
                                      long id);

        public void leftOnclick();

        public void rightOnclick(Dialog d, Spinner sp);

        public void dismiss();
    }

    public interface Dialog2EditTextListener {
        public void leftOnclick();

        public void rightOnclick(EditText editText);

        public void changEdit(EditText editText);

        public void dismiss();
    }

    /**
     * 监听事件
     *
     */
    public interface Dialog2TimePickerListener {
        /**
         * rightOnclick receives the picker's WheelMain, which holds the selection the caller must
         * read before the dialog closes.
         */
        public void leftOnclick();

        public void rightOnclick(WheelMain wheelMain);

        public void dismiss();
    }

    /**
     * 监听事件
     *
     */
    public interface Dialog2EditListener {
        /**
         * rightOnclick gets the field and its dialog; both edit dialogs dismiss themselves right
         * after this call returns.
         */
        public void leftOnclick();

        public void rightOnclick(EditText editText, Dialog dialog);

        public void dismiss();
    }

    /**
     * 监听事件
     *
     */
    public interface Dialog1Listener {
        /**
         * centerOnclick runs before the single-button dialog closes; that dialog is not
         * cancelable, so dismiss is not reached by the back key.
         */
        public void centerOnclick();

        public void dismiss();
    }

    /**
     * 我的收入选择年份监听事件
     *
     */
    public interface DialogMyIncomeYearListener {
        public void onclick(String year);
    }

    /**
     * 课程安排选择年份监听事件
     *
     */
    public interface DialogScheduleListener {
        public void onclick(String year);
    }

    /**
     * 设备列表选择提示框监听事件
     *
     */
    public interface DialogListViewtListener {
        /**
         * position indexes into the list of strings that was passed to the list dialog.
         */
        public void listViewItemOnclick(ListView listView, int position);

        public void dismiss();
    }

    /**
     * 选项选择监听事件
     *
     */
    public interface DialogFlipstatListener {
        /**
         * Receives 0 or 1 from the flip and season pickers and 1 to 3 from the grade pickers, and
         * is called only when the pick differs from the current value.
         */
        public void rightOnclick(int flipstat);

        public void dismiss();
    }

    /**
     * 流量提醒选择监听监听事件
     *
     */
    public interface DialogFlowReminderListener {
        /**
         * onToUp receives the adapter's selected index, which is never negative when this is
         * called.
         */
        public void onToUp(int position);
        public void onItemCheck(int position);
        public void dismiss();
    }

    /**
     * 报警时间段监听事件
     *
     */
    public interface DialogAlarmTimeListener {
        /**
         * Both hours are in the range 0 to 23; equal values are what the dialog displays as all
         * day.
         */
        public void rightOnclick(int startHour, int endHour);

        public void dismiss();
    }

    public interface DeleteListener {
        public void delete();

        public void dismiss();
    }

    public interface EditerDeleteListener {
        public void editer();

        public void delete();

        public void dismiss();
    }

    public interface MessageCenterDeleteListener {
        public void clearAll();

        public void aMonthAgo();

        public void sevenDaysAgo();

        public void dismiss();
    }

    public interface UploadPicturesListener {
        public void wifi();

        public void all();

        public void dismiss();
    }

}
