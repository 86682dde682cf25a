/*
 * Shows dialogs and a bubble popup from the FlycoDialog library on an Activity, with a shared look
 * and shared animations. Every public method first calls init to set durations on the two shared
 * static animators. It then builds the dialog, configures it with chained setters, shows it, and
 * wires button or item clicks. Each wired click dismisses the dialog before any caller callback
 * runs, and a null callback means the click only dismisses. Null or empty titles hide the title
 * bar.
 */
package cn.bellera.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.bellera.interfaces.NormalStringInterface;
import cn.bellera.interfaces.PositionInterface;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceBottomEnter;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.BounceEnter.BounceLeftEnter;
import com.flyco.animation.BounceEnter.BounceRightEnter;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FallEnter.FallEnter;
import com.flyco.animation.FallEnter.FallRotateEnter;
import com.flyco.animation.FlipEnter.FlipBottomEnter;
import com.flyco.animation.FlipEnter.FlipHorizontalEnter;
import com.flyco.animation.FlipEnter.FlipHorizontalSwingEnter;
import com.flyco.animation.FlipEnter.FlipLeftEnter;
import com.flyco.animation.FlipEnter.FlipRightEnter;
import com.flyco.animation.FlipEnter.FlipTopEnter;
import com.flyco.animation.FlipEnter.FlipVerticalEnter;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.animation.NewsPaperEnter;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideEnter.SlideLeftEnter;
import com.flyco.animation.SlideEnter.SlideRightEnter;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomEnter.ZoomInLeftEnter;
import com.flyco.animation.ZoomEnter.ZoomInRightEnter;
import com.flyco.animation.ZoomEnter.ZoomInTopEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.widget.popup.BubblePopup;

/**
 * dialog集成管理
 */
public class DialogUtils {
    /**
     * Entry animation passed to the material, list and bubble dialogs; because it is static, every
     * dialog that uses it shares this one instance and its duration.
     */
    static BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();

    static BounceEnter bounceEnter = new BounceEnter();
    static BounceTopEnter bounceTopEnter = new BounceTopEnter();
    static BounceBottomEnter bounceBottomEnter = new BounceBottomEnter();
    static BounceLeftEnter bounceLeftEnter = new BounceLeftEnter();
    static BounceRightEnter bounceRightEnter = new BounceRightEnter();
    static FadeEnter fadeEnter = new FadeEnter();
    static FallEnter fallEnter = new FallEnter();
    static FallRotateEnter fallRotateEnter = new FallRotateEnter();
    static FlipVerticalSwingEnter flipVerticalSwingEnter = new FlipVerticalSwingEnter();
    static FlipBottomEnter flipBottomEnter = new FlipBottomEnter();
    static FlipHorizontalEnter flipHorizontalEnter = new FlipHorizontalEnter();
    static FlipHorizontalSwingEnter flipHorizontalSwingEnter = new FlipHorizontalSwingEnter();
    static FlipLeftEnter flipLeftEnter = new FlipLeftEnter();
    static FlipRightEnter flipRightEnter = new FlipRightEnter();
    static FlipTopEnter flipTopEnter = new FlipTopEnter();
    static FlipVerticalEnter flipVerticalEnter = new FlipVerticalEnter();
    static SlideBottomEnter slideBottomEnter = new SlideBottomEnter();
    static SlideLeftEnter slideLeftEnter = new SlideLeftEnter();
    static SlideRightEnter slideRightEnter = new SlideRightEnter();
    static SlideTopEnter slideTopEnter = new SlideTopEnter();
    static ZoomInEnter zoomInEnter = new ZoomInEnter();
    static ZoomInBottomEnter zoomInBottomEnter = new ZoomInBottomEnter();
    static ZoomInLeftEnter zoomInLeftEnter = new ZoomInLeftEnter();
    static ZoomInRightEnter zoomInRightEnter = new ZoomInRightEnter();
    static ZoomInTopEnter zoomInTopEnter = new ZoomInTopEnter();
    static NewsPaperEnter newsPaperEnter = new NewsPaperEnter();

    /**
     * Exit animation shared by the dialogs that set a dismiss animation; init gives it 200 ms.
     */
    static BaseAnimatorSet bas_out = new FadeExit();
    static ZoomOutExit zoomOutExit = new ZoomOutExit();


    /**
     * Runs on every show call, so the shared durations are reset to 700 ms in and 200 ms out each
     * time a dialog opens here.
     */
    public static void init() {
        bas_in.duration(700);
        bas_out.duration(200);
    }

    /**
     * Two-button dialog whose left button has a fixed label and only dismisses, while the right
     * button dismisses and then calls yesInterface if one is given. No dismiss animation is set
     * here, unlike the seven-argument overload.
     */
    public static void showNormalDialog(Activity activity, String title, String content, String okBtnName, OnBtnClickL yesInterface) {
        init();
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.content(content)
                .title(title)
                .isTitleShow(!TextUtils.isEmpty(title))
                .btnText("再看看", okBtnName)
                .showAnim(bas_in);
        // Outside taps and the back key cannot close the dialog, so a button press is the only way
        // out and a callback chance is never skipped by accident.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        if (yesInterface != null) {
                            yesInterface.onBtnClick();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Caller picks both labels and both callbacks; btnText takes the left label first, so
     * cancelStr is shown on the left and wired to noInterface, and okStr on the right to
     * yesInterface.
     */
    public static void showNormalDialog(Activity activity, String title, String content, String okStr, OnBtnClickL yesInterface, String cancelStr, OnBtnClickL noInterface) {
        init();
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.content(content)//
                .title(title)//
                .isTitleShow(!TextUtils.isEmpty(title))
                .btnText(cancelStr, okStr)//
                .showAnim(bas_in)//
                .dismissAnim(bas_out);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      // Dismissing first means the callback always runs with this
                                      // dialog already closing, even if the callback itself opens
                                      // another dialog.
                                      dialog.dismiss();
                                      if (noInterface != null) {
                                          noInterface.onBtnClick();
                                      }
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        if (yesInterface != null) {
                            yesInterface.onBtnClick();
                        }

                    }
                });
        dialog.show();
    }

    /**
     * Single-button dialog; its cancel flags are not changed, so whether back or outside taps
     * close it follows the dialog's defaults, and such a close never calls yesInterface.
     */
    public static void showOneBtnDialog(Activity activity, String title, String content, String btnText, OnBtnClickL yesInterface) {
        init();
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.content(content)//
                .title(title)//
                .isTitleShow(!TextUtils.isEmpty(title))//
                .btnText(btnText)
                .showAnim(bas_in)//
                .dismissAnim(bas_out)//
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        if (yesInterface != null) {
                            yesInterface.onBtnClick();
                        }
                    }
                });
    }

    /**
     * List dialog with fixed styling; the clicked position indexes back into the same mlist array
     * that fills the rows, so the callback receives the row's text, e.g. tapping the second row of
     * {"A","B"} passes "B".
     */
    public static void showNormalListDialogCustomAttr(Activity activity, String title, final String[] mlist, final NormalStringInterface normalStringInterface) {
        init();
        final NormalListDialog dialog = new NormalListDialog(activity, mlist);
        dialog.title(title)
                .isTitleShow(!TextUtils.isEmpty(title))
                .titleTextSize_SP(18)//
                .titleBgColor(Color.parseColor("#409ED7"))//
                .itemPressColor(Color.parseColor("#85D3EF"))//
                .itemTextColor(Color.parseColor("#303030"))//
                .itemTextSize(14)//
                .cornerRadius(10)//
                .widthScale(0.8f)//
                .showAnim(bas_in)//
                .dismissAnim(bas_out)//
                .show();
        // The dialog is dismissed before the string is looked up and handed on, so a null callback
        // still closes the list.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String result = mlist[position];
                if (normalStringInterface != null) {
                    normalStringInterface.click(result);
                }
            }
        });
    }

    /**
     * Action sheet that returns the tapped item's text from stringItems; only the title size and a
     * 100 ms inner animation are set, and no shared show or dismiss animation is applied even
     * though init still runs.
     */
    public static void showActionSheetDialog(Activity activity, String title, final String[] stringItems,
                                             final NormalStringInterface normalStringInterface) {
        init();
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        dialog.title(title)//
                .isTitleShow(!TextUtils.isEmpty(title))//
                .titleTextSize_SP(14.5f)//
                .innerAnimDuration(100)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String result = stringItems[position];
                if (normalStringInterface != null) {
                    normalStringInterface.click(result);
                }
            }
        });
    }

    /**
     * Overload that reports the tapped row's zero-based index instead of its text. Because both
     * callback types are interfaces, passing a bare null as the last argument is ambiguous between
     * the two overloads and needs a cast to pick one.
     */
    public static void showActionSheetDialog(Activity activity, String title, final String[] stringItems, final PositionInterface positionInterface) {
        init();
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        // Items are styled grey (#999999), the title reddish (#D97473), and widthScale(1) requests
        // the library's full width scale instead of the 0.8 used by the list dialog.
        dialog.title(title).isTitleShow(!TextUtils.isEmpty(title))
                .itemTextColor(Color.parseColor("#999999"))
                .widthScale(1)
                .titleTextColor(Color.parseColor("#D97473"))
                .titleTextSize_SP(14.5f)
                .innerAnimDuration(100)
                .cancelText(Color.parseColor("#000000"))
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (positionInterface != null) {
                    positionInterface.onItemClicked(position);
                }
            }
        });
    }

    /**
     * Shows a bubble popup pointing at anchor_view with the shared animations and rounded corners;
     * 0xFF409ED7 is an ARGB literal whose leading 0xFF gives full opacity, and no click handling
     * is wired.
     */
    public static void showBubblePopup(Activity activity, View anchor_view) {
        init();
        new BubblePopup(activity, anchor_view)
                .cornerRadius(8)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .bubbleColor(0xFF409ED7)
                .show();
    }
}
