/*
 * Shows a dialog that builds a random password from the user's choices: length, number of digits
 * and special characters, upper and lower case, and fixed text at the start and end.
 * onCreateDialog uses the context stored in onAttach to inflate the layout, bind the views, fill
 * them from saved preferences and wire the generate button. Each valid generation saves the
 * current choices and shows the password. It also sets a strength bar whose color and fill follow
 * the same thresholds, and makes the password clickable to copy it. A native ad loads in the
 * background; once it arrives, its view is kept as a fallback for when showing an interstitial
 * fails.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.gmail.kamdroid3.routerAdmin19216811.ads.AdsExtensionsKt;
import com.gmail.kamdroid3.routerAdmin19216811.ads.NativeAdLoader;
import com.gmail.kamdroid3.routerAdmin19216811.extensions.ContextExtensionsKt;
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.PasswordDialogPrefHelper;
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods;
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.warkiz.widget.IndicatorSeekBar;

import kotlin.Unit;

public class PasswordDialog extends DialogFragment{
    private TextView finalPasswordView;
    private EditText startsWithEditText;
    private EditText endsWithEditText;
    private CheckBox upperCaseCheckBox;
    private CheckBox lowerCaseCheckBox;
    private Button generateButton;
    private ProgressBar strengthBar;
    private IndicatorSeekBar passwordLengthSeekBar;
    private IndicatorSeekBar numbersSeekBar;
    private IndicatorSeekBar specialsSeekBar;
    /**
     * Set in onAttach and read by onCreateDialog and the click handlers, which run only after
     * attachment.
     */
    private Context context;
    private PasswordDialogPrefHelper prefHelper;
    /**
     * Stays null until onNativeAdLoaded receives a loaded ad; the copy handler checks for null
     * before using it.
     */
    private NativeAdView nativeAdView;



    private void logMessage(String message) {
        MyLogClass.log("pa_di", message);
    }


    private void showNativeAd(NativeAdView adView) {
        AdsExtensionsKt.showNativeAd(context, adView);
    }


    /**
     * Copies the shown password as plain text. If the clipboard service is unavailable, nothing is
     * copied and no toast appears; otherwise the toast shows the password followed by the copied
     * message.
     */
    private void copyPasswordToClipboard(TextView finalPasswordView) {
        String copiedTxt = getString(R.string.copiedToClipboard);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String password = finalPasswordView.getText().toString();
        ClipData clip = ClipData.newPlainText("Copy Password", password);
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, password+" : "+copiedTxt, Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Removes every space character, not just leading and trailing ones: " ab c " becomes "abc".
     * Other whitespace such as tabs stays.
     */
    private String getTrimmedText(EditText editText) {
        String text = editText.getText().toString();
        return text.replaceAll(" ", "");
    }



    /**
     * Must run before restoreSettings and before any listener is set, since both use the fields it
     * fills.
     */
    private void bindViews(View view) {
        finalPasswordView = view.findViewById(R.id.finalPassword);
        startsWithEditText = view.findViewById(R.id.startWithEditText);
        endsWithEditText = view.findViewById(R.id.endsWithEditText);
        upperCaseCheckBox = view.findViewById(R.id.upperCaseCheckBox);
        lowerCaseCheckBox = view.findViewById(R.id.lowerCaseCheckBox);
        generateButton = view.findViewById(R.id.generateBtn);
        strengthBar = view.findViewById(R.id.strengthPB);
        passwordLengthSeekBar = view.findViewById(R.id.passwordLengthSB);
        numbersSeekBar = view.findViewById(R.id.howManyNumberSB);
        specialsSeekBar = view.findViewById(R.id.howManySpecialsSB);
    }


    public static PasswordDialog newInstance() {
        return new PasswordDialog();
    }


    /**
     * Reads all choices from the views, then persists them and shows the result only when the
     * generator reports them valid. Otherwise it just asks the user to select options and leaves
     * the previous password and strength bar unchanged.
     */
    private void generatePassword(Resources resources, PasswordDialogPrefHelper prefHelper) {
        int numbers = numbersSeekBar.getProgress();
        int specials = specialsSeekBar.getProgress();
        int length = passwordLengthSeekBar.getProgress();
        boolean isUpperCaseSelected = upperCaseCheckBox.isChecked();
        boolean isLowerCaseSelected = lowerCaseCheckBox.isChecked();
        String textStart = getTrimmedText(startsWithEditText);
        String textEnd = getTrimmedText(endsWithEditText);
        PasswordGenerator passwordGenerator = new PasswordGenerator(length, numbers, specials, isUpperCaseSelected, isLowerCaseSelected, textStart, textEnd);
        if (passwordGenerator.isValid()) {
            // Saving happens before generating, so the next opening restores these choices.
            prefHelper.saveAll(length, isUpperCaseSelected, isLowerCaseSelected, numbers, specials, textStart, textEnd);
            Password password = passwordGenerator.generate();
            String pass = password.getPassword();
            double strength = password.getStrength();
            finalPasswordView.setText(pass);
            @ColorInt int color = getStrengthColor(strength, resources);
            strengthBar.setProgress(getStrengthProgress(strength));
            strengthBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            finalPasswordView.setOnClickListener(this::onPasswordClicked);
            // Copies the password, then tries an interstitial from the host activity. If that call
            // throws, the loaded native ad is shown instead; if none has loaded, nothing more
            // happens.
            finalPasswordView.setOnClickListener(clicked -> {
                copyPasswordToClipboard(finalPasswordView);
                try {
                    AdsExtensionsKt.showInterstitialAdFromMainAct(getActivity(), null);
                }catch (Exception e) {
                    if(nativeAdView != null) {
                        showNativeAd(nativeAdView);
                    }
                }
            });
        } else {
            Toast.makeText(context, getString(R.string.pleaseSelectMsg), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Maps strength to a color in bands: below 30 red, 30 to under 50 orange, 50 to under 70
     * yellow, 70 to under 100 light blue, and 100 or more light green. For example, 45 gives
     * orange. The bands match getStrengthProgress and must change together.
     */
    private int getStrengthColor(double strength, Resources resources) {
        if (strength < 30) {
            return ResourcesCompat.getColor(resources,R.color.red,null);
        } else if (strength >= 30 && strength < 50) {
            return ResourcesCompat.getColor(resources,R.color.orange,null);
        } else if (strength >= 50 && strength < 70) {
            return ResourcesCompat.getColor(resources,R.color.yellow,null);
        } else if (strength >= 70 && strength < 100) {
            return ResourcesCompat.getColor(resources,R.color.blue_light,null);
        } else {
            return ResourcesCompat.getColor(resources,R.color.lightGreen,null);
        }
    }


    private void onPasswordClicked(View view) {
        copyPasswordToClipboard(finalPasswordView);
    }


    /**
     * Passes the helper created in onCreateDialog, so this can only run after the dialog has been
     * built.
     */
    private void onGenerateClicked(Resources resources, View view) {
        generatePassword(resources, prefHelper);
    }


    /**
     * Runs when the dialog is shown. It does nothing if the dialog has no window or the fragment
     * has no activity, since the background comes from an attribute read through the activity.
     */
    private void setupDialogWindow(AlertDialog dialog, DialogInterface dialogInterface) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null || getActivity() == null){
            return;
        }
        Drawable background = HelpMethods.getDrawableFromAttrs(getActivity(), R.attr.round_corners_dialog_bg);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setBackgroundDrawable(background);
    }


    /**
     * Returns Unit so it can serve as the NativeAdLoader callback; the view is kept for the copy
     * handler's fallback.
     */
    private Unit onNativeAdLoaded(NativeAdView adView) {
        logMessage("native loaded");
        nativeAdView = adView;
        return Unit.INSTANCE;
    }


    /**
     * Fills the views with the last saved choices, which generatePassword wrote through saveAll.
     */
    private void restoreSettings(PasswordDialogPrefHelper prefHelper) {
        passwordLengthSeekBar.setProgress(prefHelper.getPasswordLength());
        upperCaseCheckBox.setChecked(prefHelper.getUpperCaseStatus());
        lowerCaseCheckBox.setChecked(prefHelper.getLowerCaseStatus());
        numbersSeekBar.setProgress(prefHelper.getNumbersSeekBarValue());
        specialsSeekBar.setProgress(prefHelper.getSpecialsSeekBarValue());
        startsWithEditText.setText(prefHelper.getStartsWithData());
        endsWithEditText.setText(prefHelper.getEndsWithData());
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context must already be set here; the fragment lifecycle calls onAttach before the
        // dialog is created.
        Resources resources = context.getResources();
        prefHelper = new PasswordDialogPrefHelper(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent; the builder supplies the container through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_generate_password, null);
        bindViews(view);
        restoreSettings(prefHelper);
        builder.setView(view);

        if(getActivity() != null) {
            ContextExtensionsKt.trackScreen(getActivity(), "password dialog", getActivity().getClass().getSimpleName());
        }

        // Resources are captured once here and reused on each click to pick the strength color.
        generateButton.setOnClickListener(clicked -> onGenerateClicked(resources, clicked));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(dialogInterface -> setupDialogWindow(dialog, dialogInterface));
        // requireActivity throws if the fragment has no activity. The loaded ad arrives through
        // onNativeAdLoaded.
        new NativeAdLoader(requireActivity(),true, null, nativeAdView -> onNativeAdLoaded(nativeAdView)).load();
        return dialog;
    }


    /**
     * Uses the same bands as getStrengthColor to fill the bar: below 30 gives 10, then 35, 50, 75,
     * and 100 for strength of 100 or more. For example, strength 72 gives 75.
     */
    private int getStrengthProgress(double strength) {
        if (strength < 30) {
            return 10;
        } else if (strength >= 30 && strength < 50) {
            return 35;
        } else if (strength >= 50 && strength < 70) {
            return 50;
        } else if (strength >= 70 && strength < 100) {
            return 75;
        } else {
            return 100;
        }
    }

}
