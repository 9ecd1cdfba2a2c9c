/*
 * Runs the account registration screen, where the user registers with a plain name, an email plus
 * a code, or a phone number plus a code, then enters two passwords, accepts the privacy terms and
 * submits through ITHKAccountManager. onCreate binds the views and hands off to
 * initViewsAndEvents, which wires the listeners, picks the starting Mode from ConfigInfo channel
 * constants and lays out the matching form. The int registerMode (0 name, 1 email, 2 phone) is
 * shared state read by the focus check, the send-code and register clicks, the text watchers and
 * the form switch. Server replies arrive in requestSuccess or requestFail, which close the
 * progress dialog opened before each request and turn reply strings into messages, a countdown or
 * closing the screen.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.activity.R;
import com.camera.activity.WebView2Activity;
import com.camera.bean.CityModel;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Acts as its own click listener for every control and as the listener for account-manager
 * replies, so onClick compares the view against each field and requestSuccess branches on the
 * request type.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, ITHKRequestListener {
	private final String TAG = "RegisterActivity";
	/**
	 * Sixty-second countdown that locks the send-code button after a code is sent; created in
	 * initViewsAndEvents and cancelled on a form switch and in onDestroy.
	 */
	private TimeCount time;
	private Context mContext;
	/**
	 * Account name used for code requests and registration; it is set when the name field loses
	 * focus or send-code is pressed, not on each keystroke.
	 */
	private String uid;
	private String pass;
	private String code;
	/**
	 * 0 means name-only, 1 email and 2 phone, as set by normalMode, emailMode and phoneMode; it is
	 * also sent as the register type string.
	 */
	private int registerMode = 0;
	/**
	 * Country for phone registration; starts with code 86 and is replaced by the one returned from
	 * CityListActivity.
	 */
	private CityModel cityModel;
	private TextView tvTitle;
	private ImageButton imgbtnBack;
	/**
	 * Marks the last request sent: 0 name check, 1 register, 2 code request.
	 */
	private int requestStatus = -1;
	private boolean hasSecurityKey = false;
	private ITHKAccountManager ithkAccountManager;
	EditText edUserName;
	Button btnRegister, btn_send_code;
	TextView tv_register_tip, tv_register_mode;
	View ll_code;
	EditText edt_code, edt_pass_01, edt_pass_02;
	ImageView img_visible_01, img_visible_02;
	TextView tv_name_tip;
	View code_ll;
	TextView code_tv, cityName_tv, pp_tv;

	/**
	 * Set from the locale language in initViewsAndEvents and used to pick the Chinese or English
	 * country name.
	 */
	boolean isChinese = true;
	CheckBox privacy_ck;

	/**
	 * Registers the activity with BaseAppManager and looks up every view before initViewsAndEvents
	 * runs, because that method uses these fields directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		BaseAppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_register);

		tvTitle = (TextView) findViewById(R.id.tvTitle);

		imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);
		imgbtnBack.setOnClickListener(this);
		edUserName = (EditText) findViewById(R.id.edUserName);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btn_send_code = (Button) findViewById(R.id.btn_send_code);
		tv_register_tip = (TextView) findViewById(R.id.tv_register_tip);
		tv_register_mode = (TextView) findViewById(R.id.tv_register_mode);
		ll_code = findViewById(R.id.ll_code);
		edt_code = (EditText) findViewById(R.id.edt_code);
		edt_pass_01 = (EditText) findViewById(R.id.edPassword_01);
		edt_pass_02 = (EditText) findViewById(R.id.edPassword_02);
		img_visible_01 = (ImageView) findViewById(R.id.img_visible_01);
		img_visible_02 = (ImageView) findViewById(R.id.img_visible_02);
		tv_name_tip = (TextView) findViewById(R.id.tv_name_tip);

		code_ll = findViewById(R.id.code_ll);
		code_tv = (TextView) findViewById(R.id.code_tv);
		cityName_tv = (TextView) findViewById(R.id.cityName_tv);

		// privacy
		pp_tv = (TextView) findViewById(R.id.pp_tv);
		privacy_ck = (CheckBox) findViewById(R.id.privacy_ck);

		initViewsAndEvents();
	}

	/**
	 * Cancelling the countdown stops onTick and onFinish from updating the send-code button after
	 * the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (time != null) {
			time.cancel();
		}
	}

	/**
	 * Must run after all views are found; sets up the account manager, the default country, the
	 * countdown and the watchers, then picks the starting Mode and builds the privacy text.
	 */
	protected void initViewsAndEvents() {
		tvTitle.setText(mContext.getString(R.string.register));

		ithkAccountManager = new ITHKAccountManager(mContext);
		ithkAccountManager.setIthkRequestListener(this);
		privacy_ck.setChecked(false);
		// Only the language code is compared, so any zh locale, whatever its region, counts as
		// Chinese.
		if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
			isChinese = true;
		} else {
			isChinese = false;
		}
		cityModel = new CityModel();
		if (isChinese) {
			cityModel.setCountryNameCn("中国大陆");
			cityName_tv.setText(cityModel.getCountryNameCn());
		} else {
			cityModel.setCountryNameEn("China");
			cityName_tv.setText(cityModel.getCountryNameEn());
		}
		cityModel.setInternationalCode("86");
		code_tv.setText("+" + cityModel.getInternationalCode());

		// 60000 ms in total with 1000 ms ticks, so the button counts down about sixty seconds, one
		// step per tick.
		time = new TimeCount(60000, 1000);
		btnRegister.setOnClickListener(this);
		btnRegister.setClickable(false);

		code_ll.setOnClickListener(this);
		// All four inputs get the same kind of watcher, so editing any of them recomputes whether
		// the register button is enabled.
		edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));

		edt_code.addTextChangedListener(new CustomTextWatcher(edt_code));

		edt_pass_01.setTypeface(Typeface.DEFAULT);
		edt_pass_02.setTypeface(Typeface.DEFAULT);

		edt_pass_01.addTextChangedListener(new CustomTextWatcher(edt_pass_01));
		edt_pass_02.addTextChangedListener(new CustomTextWatcher(edt_pass_02));

		// On losing focus the name is checked locally before it goes to the server: email mode
		// needs a valid address, the other modes need at least four characters, and an empty field
		// only shows the empty hint.
		edUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!edUserName.hasFocus()) {
					uid = edUserName.getText().toString();
					if (uid.equals("")) {
						if (registerMode == 0)
							setNameStatusString(getString(R.string.rigister_name_empty));
						else
							setNameStatusString(getString(R.string.rigister_email_empty));
					} else {
						if (registerMode == 1) {
							if (!isEmail(uid)) {
								setNameStatusString(getString(R.string.email_format_error));
								return;
							}
							if (!uid.equals("")) {
								requestStatus = 0;
								checkName();
							}
						} else {
							if (uid.length() < 4) {
								setNameStatusString(getString(R.string.rigister_name_length_tip));
								return;
							}
							if (!uid.equals("")) {
								requestStatus = 0;
								checkName();
							}
						}
					}
				}
			}
		});

		edUserName.setHint(R.string.login_input_hit_user);
		tv_register_mode.setOnClickListener(this);
		btn_send_code.setOnClickListener(this);
		img_visible_01.setOnClickListener(this);
		img_visible_02.setOnClickListener(this);
		// If any of the four listed channel constants equals x10-linked, the form starts as email
		// with a switch to phone, otherwise email only; the UVRM2M check runs last, so it
		// overrides both with name-only.
		if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
				|| "x10-linked".equals(ConfigInfo.CHANNEL_FHH))
			mode = Mode.EMAIL_PHONE;
		else
			mode = Mode.EMAIL;
		if ("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M))
			mode = Mode.NORMAL;
		registerMode(mode);
		// Adds a second watcher to the name field that strips commas and characters from the CJK
		// range.
		setEdNoChinaese(edUserName);
		setText();

		// Enable the register button only when all inputs are filled and the privacy policy is accepted
		privacy_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Lengths are reread here because this listener fires on the checkbox, not on a
				// text change; the rule matches CustomTextWatcher.afterTextChanged.
				int nameLength = edUserName.getText().toString().trim().length();
				int codeLength = edt_code.getText().toString().trim().length();
				int passLength_01 = edt_pass_01.getText().toString().trim().length();
				int passLength_02 = edt_pass_02.getText().toString().trim().length();
				boolean ispr = isChecked;
				// Name-only mode has no code field, so codeLength is forced to 1 to pass the
				// check.
				if (registerMode == 0)
					codeLength = 1;
				// Example: the name abc has length 3, which fails nameLength > 3, so the button
				// stays disabled even with everything else filled.
				if (nameLength > 3 && codeLength > 0 && passLength_01 > 0 && passLength_02 > 0 && ispr == true) {
					ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, true);
				} else {
					ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, false);
				}
			}

		});
	}

	/**
	 * Opens the privacy policy page in WebView2Activity as soon as the form is built, then turns
	 * the privacy_policy string into text with two tappable blue ranges.
	 */
	private void setText() {
		String url, title;
		Bundle bd;

		// Open the privacy policy page
		String pcode = ConfigInfo.pcode;
		// The policy URL is the string resource with ConfigInfo.pcode appended; type 2 is passed
		// only on this launch, not from the link taps.
		url = getString(R.string.privacy_policy_url) + pcode;
		title = "privacy policy";
		bd = new Bundle();
		bd.putString("title", title);
		bd.putString("url", url);
		bd.putInt("type", 2);
		Intent intent = new Intent();
		intent.setClass(mContext, WebView2Activity.class);
		intent.putExtras(bd);
		startActivity(intent);

		View privacyLL = findViewById(R.id.privacy_ll);
		privacyLL.setVisibility(View.VISIBLE);
		String privacyPolicy = getString(R.string.privacy_policy);
		// Each range runs from a 《 to the next 》, plus one so the closing bracket is included.
		// Example: in Agree 《A》 and 《B》 the ranges are 6 to 9 and 14 to 17. The string must hold
		// two such pairs, since a missing bracket makes indexOf return -1 and the span range
		// invalid.
		final int startPP1 = privacyPolicy.indexOf("《");
		final int endPP1 = privacyPolicy.indexOf("》") + 1;
		final int startPP2 = privacyPolicy.indexOf("《", endPP1);
		final int endPP2 = privacyPolicy.indexOf("》", startPP2) + 1;
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(privacyPolicy);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url = "";
				String title;
				Bundle bd;

				// Show user agreement hyperlink
				String pcode = ConfigInfo.pcode;
				url = getString(R.string.service_agreement_url) + pcode;
				title = "Service Agreement";
				bd = new Bundle();
				bd.putString("title", title);
				bd.putString("url", url);
				Intent intent = new Intent();
				intent.setClass(mContext, WebView2Activity.class);
				intent.putExtras(bd);
				startActivity(intent);
			}
		};
		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String url = "";
				String title;
				Bundle bd;

				// Show privacy policy hyperlink
				String pcode = ConfigInfo.pcode;
				url = getString(R.string.privacy_policy_url) + pcode;
				title = "Privacy Policy";
				bd = new Bundle();
				bd.putString("title", title);
				bd.putString("url", url);
				Intent intent = new Intent();
				intent.setClass(mContext, WebView2Activity.class);
				intent.putExtras(bd);
				startActivity(intent);
			}
		};
		// The first bracketed pair opens the service agreement, the second the privacy policy.
		style.setSpan(clickableSpan, startPP1, endPP1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(clickableSpan2, startPP2, endPP2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		pp_tv.setText(style);
		// Set the color of the label text
		ForegroundColorSpan privacyColor = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		ForegroundColorSpan privacyColor2 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
		style.setSpan(privacyColor, startPP1, endPP1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(privacyColor2, startPP2, endPP2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without a movement method the links are not clickable
		pp_tv.setMovementMethod(LinkMovementMethod.getInstance());
		// Set again so the view gets the builder now carrying the color spans as well as the
		// links.
		pp_tv.setText(style);
		// privacy end
	}

	/**
	 * Shows a message under the name field; cleanStatisStrig hides and empties it again.
	 */
	private void setNameStatusString(String msg) {
		tv_name_tip.setVisibility(View.VISIBLE);
		tv_name_tip.setText(msg);
	}

	private void cleanStatisStrig() {
		tv_name_tip.setVisibility(View.GONE);
		tv_name_tip.setText("");
	}

	private void setEdNoChinaese(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				// Commas are removed all at once, the cursor moves to the end and a toast is
				// shown; the CJK scan is skipped for this change, but setText fires the watcher
				// again on the cleaned text.
				if (content.contains(",")) {
					String str = content.replace(",", "");
					editText.setText(str);
					editText.setSelection(editText.getText().toString().length());
					Toast.makeText(mContext, R.string.rigister_char_not_valid, Toast.LENGTH_SHORT).show();
					return;
				}

				char[] chars = content.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					String temp = new String(String.valueOf(chars[i]));
					// On finding a character in this CJK range, that character is cut and the scan
					// stops. The setText call re-enters the watcher, which scans again.
					Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
					if (p.matcher(temp).matches()) {
						editText.setText(content.substring(0, i) + content.substring(i + 1));
						editText.setSelection(editText.getText().toString().length());
						break;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Drops every character outside ASCII letters and digits, then trims. Example: ab-c 1! becomes
	 * abc1.
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Hope only English and numbers
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Compares the clicked view against each control in turn; the checks are separate ifs, but a
	 * view matches at most one of them.
	 */
	@Override
	public void onClick(View v) {
		if (v == imgbtnBack) {
			finish();
		}
		// Only password equality is checked here; registration sends the stored uid rather than
		// rereading the name field, and the mode number as the type.
		if (v == btnRegister) {
			pass = edt_pass_01.getText().toString().trim();
			String confirmPass = edt_pass_02.getText().toString().trim();
			if (!pass.equals(confirmPass)) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.edit_account_pass_not_same));
				return;
			}
			code = edt_code.getText().toString();
			requestStatus = 1;
			CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
			register(uid, pass, "" + registerMode, code);
		}
		// Validates the name for the current form before asking for a code, using email format in
		// mode 1 and libphonenumber validity with the chosen country in mode 2; in mode 0 neither
		// request method is called.
		if (v == btn_send_code) {
			String name = edUserName.getText().toString();
			uid = name;
			if (registerMode == 1) {
				if (!isEmail(name)) {
					Toast.makeText(mContext, R.string.email_format_error, Toast.LENGTH_SHORT).show();
					setNameStatusString(getString(R.string.email_format_error));
					return;
				} else {
					cleanStatisStrig();
				}
			} else if (registerMode == 2) {
				if (!isPhoneNumberValid(name, cityModel.getInternationalCode())) {
					Toast.makeText(mContext, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
					setNameStatusString(getString(R.string.phone_format_error));
					return;
				} else {
					cleanStatisStrig();
				}
			}
			requestStatus = 2;
			CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
			if (registerMode == 1) {
				getEmailCode();
			} else if (registerMode == 2) {
				getPhoneCode();
			}
		}
		// From the email form it goes to name-only or phone depending on mode; from any other form
		// it goes to email. The timer is reset first, so a running countdown does not carry over.
		if (v == tv_register_mode) {
			cancelTimer();
			if (registerMode == 1) {
				if (mode == Mode.NORMAL_EMAIL) {
					normalMode();
				} else if (mode == Mode.EMAIL_PHONE || mode == Mode.PHONE_EMAIL) {
					phoneMode();
				}
			} else {
				emailMode();
			}
		}
		// Toggles between showing and masking the first password; the identity check works because
		// getInstance returns one shared instance of each transformation method.
		if (v == img_visible_01) {
			if (edt_pass_01.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
				edt_pass_01.setTransformationMethod(PasswordTransformationMethod.getInstance());
				img_visible_01.setImageResource(R.mipmap.icon_invisible);
			} else {
				edt_pass_01.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				img_visible_01.setImageResource(R.mipmap.icon_sight);
			}
		}
		if (v == img_visible_02) {
			if (edt_pass_02.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
				edt_pass_02.setTransformationMethod(PasswordTransformationMethod.getInstance());
				img_visible_02.setImageResource(R.mipmap.icon_invisible);
			} else {
				edt_pass_02.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				img_visible_02.setImageResource(R.mipmap.icon_sight);
			}
		}

		// Request code 0; the chosen country comes back in onActivityResult.
		if (v == code_ll) {
			Intent intent = new Intent();
			intent.setClass(mContext, CityListActivity.class);
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * Asks the server to email a code to uid, passing type 1 as a string, as phone codes do.
	 */
	private void getEmailCode() {
		int type = 1;
		ithkAccountManager.getEmailCode(uid, "" + type);
	}

	/**
	 * Stops the countdown and restores the send-code button at once, since a cancelled
	 * CountDownTimer does not call onFinish.
	 */
	private void cancelTimer() {
		if (time != null) {
			time.cancel();
		}
		btn_send_code.setText(R.string.mail_send_code);
		btn_send_code.setEnabled(true);
	}

	/**
	 * Builds the full number as 00, then the country code, then the local number. Example: country
	 * 86 and number 12345 give 008612345; the bare uid is sent as well.
	 */
	private void getPhoneCode() {
		String nation = "00";
		String country = cityModel.getInternationalCode();
		String phoneNumber = nation + country + uid;
		int type = 1;
		ithkAccountManager.getPhoneCode(uid, phoneNumber, "" + type);
	}

	private void register(String name, String pass, String type, String verifyCode) {
		ithkAccountManager.register(name, pass, type, verifyCode);
	}

	private boolean isEmail(String email) {
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * Prefixes + and the country code so libphonenumber reads the country from the number itself;
	 * a parse failure is logged and treated as invalid. Example: 86 and 12345 are parsed as
	 * +8612345.
	 */
	public static boolean isPhoneNumberValid(String phoneNumber, String countryCode) {
		System.out.println("isPhoneNumberValid: " + phoneNumber + "/" + countryCode);
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try {
			return phoneUtil.isValidNumber(phoneUtil.parse("+" + countryCode + phoneNumber, countryCode));
		} catch (NumberParseException e) {
			System.err.println("isPhoneNumberValid NumberParseException was thrown: " + e.toString());
		}
		return false;
	}

	/**
	 * Set the initial registration interface
	 **/
	public enum Mode {
		/**
		 * In the two-word values the first word names the starting form and the second the form
		 * that tv_register_mode switches to.
		 */
		NORMAL, EMAIL, PHONE, NORMAL_EMAIL, EMAIL_PHONE, PHONE_EMAIL
	}

	/**
	 * Starting Mode chosen in initViewsAndEvents; onClick and emailMode read it to decide where
	 * the switch leads and how it is labelled.
	 */
	private Mode mode = Mode.EMAIL;
	private boolean isExisting = false;

	/**
	 * Lays out the starting form for the Mode and shows the switch link only for the two-word
	 * Modes, which have a second form.
	 */
	private void registerMode(Mode mode) {
		if ((mode == Mode.NORMAL) || (mode == Mode.NORMAL_EMAIL)) {
			normalMode();
		} else if ((mode == Mode.EMAIL) || (mode == Mode.EMAIL_PHONE)) {
			emailMode();
		} else if (mode == Mode.PHONE_EMAIL) {
			phoneMode();
		}
		if (mode == Mode.NORMAL_EMAIL || mode == Mode.EMAIL_PHONE || mode == Mode.PHONE_EMAIL) {
			tv_register_mode.setVisibility(View.VISIBLE);
		} else {
			tv_register_mode.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets mode 1 and shows the code row but not the country row; the switch label names phone
	 * when the Mode pairs email with phone, otherwise name-only.
	 */
	private void emailMode() {
		clearText();
		registerMode = 1;
		ll_code.setVisibility(View.VISIBLE);
		code_ll.setVisibility(View.GONE);
		if (mode == Mode.EMAIL_PHONE || mode == Mode.PHONE_EMAIL)
			tv_register_mode.setText(R.string.rigister_phone_mode);
		else
			tv_register_mode.setText(R.string.rigister_normal_mode);
		edUserName.setHint(this.getString(R.string.rigister_email_empty));
		tvTitle.setText(getString(R.string.rigister_email));
	}

	/**
	 * Mode 2 shows both the country row and the code row.
	 */
	private void phoneMode() {
		clearText();
		registerMode = 2;
		code_ll.setVisibility(View.VISIBLE);
		ll_code.setVisibility(View.VISIBLE);
		tv_register_mode.setText(R.string.rigister_email_mode);
		tv_register_tip.setVisibility(View.GONE);
		edUserName.setHint(getString(R.string.rigister_input_phone));
		tvTitle.setText(getString(R.string.rigister_phone));
	}

	/**
	 * Mode 0 hides the code and country rows, so only the name and passwords are used.
	 */
	private void normalMode() {
		clearText();
		registerMode = 0;
		ll_code.setVisibility(View.GONE);
		code_ll.setVisibility(View.GONE);
		tv_register_tip.setVisibility(View.GONE);
		tv_register_mode.setText(R.string.rigister_email_mode);
		edUserName.setHint(getString(R.string.rigister_name_empty));
		tvTitle.setText(getString(R.string.register));
	}

	/**
	 * Emptying the fields fires their watchers, which disable the register button and hide the
	 * name tip.
	 */
	private void clearText() {
		edUserName.setText("");
		edt_code.setText("");
		edt_pass_01.setText("");
		edt_pass_02.setText("");
		tv_name_tip.setVisibility(View.GONE);
	}

	/**
	 * Sends the current field text, which the focus listener has just copied into uid; the reply
	 * comes back with the CHECK_NAME type.
	 */
	private void checkName() {
		String name = edUserName.getText().toString();
		ithkAccountManager.checkName(name);
	}

	/**
	 * Turns each byte into two lowercase hex digits, padding single digits with 0; null or empty
	 * input gives null. Example: bytes 0x0A and -1 give 0aff.
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * Only RESULT_OK is handled, and then the extras must carry a CityModel under cityModel; the
	 * code label and the language-matched country name are refreshed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			cityModel = (CityModel) bundle.getSerializable("cityModel");
			code_tv.setText("+" + cityModel.getInternationalCode());
			if (isChinese) {
				cityName_tv.setText(cityModel.getCountryNameCn());
			} else
				cityName_tv.setText(cityModel.getCountryNameEn());
		}
	}

	/**
	 * Each tick disables the send-code button and shows the whole seconds left; onFinish
	 * re-enables it with its label. It is started only when a code request returns OK.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_send_code.setText(R.string.mail_send_code);
			btn_send_code.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_send_code.setEnabled(false);
			btn_send_code.setText(millisUntilFinished / 1000 + " s");

		}
	}

	/**
	 * Message 0 finishes the activity; a REGISTER success posts it with a 2000 ms delay.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				finish();
			}
		}
	};

	/**
	 * Replies are told apart first by request type code, then by the msg string; unlisted strings
	 * for name checks and registration show nothing, while unknown replies to a code request show
	 * a network error.
	 */
	@Override
	public void requestSuccess(String msg, String mobile, int requestType, Object obj) {
		CustomProgress.closeprogress();
		if (requestType == RequestType.CHECK_NAME.code) {
			if (msg.equals("OK")) {
				tv_name_tip.setVisibility(View.GONE);
				isExisting = false;
			} else if (msg.equals("REPEAT")) {
				setNameStatusString(getString(R.string.register_name_already_use));
			} else if (msg.equals("ERROR")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
			}
		} else if (requestType == RequestType.REGISTER.code) {
			if (msg.equals("OK")) {
				// The screen finishes at once; the delayed message 0 reaches the handler later.
				handler.sendEmptyMessageDelayed(0, 2000);
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_register_succeed));
				finish();
			} else if (msg.equals("REPEAT")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_name_already_use));
				setNameStatusString(getString(R.string.register_name_already_use));
			} else if (msg.equals("ERRORVCODE")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.mail_code_error));
			} else if (msg.equals("ERROR")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
			}
		} else if ((requestType == RequestType.SEND_MAIL_CODE.code) || (requestType == RequestType.SEND_PHONE_CODE.code)) {
			if (msg.equals("OK")) {
				time.start();
				Toast.makeText(mContext, mContext.getString(R.string.code_tips), Toast.LENGTH_LONG).show();
			} else if (msg.equals("ERRORPHONE")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.phone_format_error));
			} else if (msg.equals("FREQUENTLY")) {
				Toast.makeText(mContext, R.string.sending_too_often, Toast.LENGTH_SHORT).show();
			} else if (msg.equals("ACCOUNTLIMITED")) {
				Toast.makeText(mContext, R.string.account_limited, Toast.LENGTH_SHORT).show();
			} else if (msg.equals("ERRORMAIL")) {
				Toast.makeText(mContext, R.string.error_email, Toast.LENGTH_SHORT).show();
			} else if (msg.equals("MAILBOXFULL")) {
				Toast.makeText(mContext, R.string.error_email, Toast.LENGTH_SHORT).show();
			} else if (msg.equals("SPAM")) {
				Toast.makeText(mContext, R.string.account_limited, Toast.LENGTH_SHORT).show();
			} else if (msg.equals("REPEAT")) {
				ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_name_already_use));
				setNameStatusString(getString(R.string.register_name_already_use));
			} else {
				Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Any failure closes the progress dialog and shows the error text; the + "" turns a null
	 * message into the text null.
	 */
	@Override
	public void requestFail(int requestType, String errorMsg, int errorCode) {
		CustomProgress.closeprogress();
		ToastAlone.showBigToast((Activity) mContext, errorMsg + "");
	}

	/**
	 * Every instance rereads all four fields and the checkbox after any edit, so one rule governs
	 * the register button whichever field changed.
	 */
	private class CustomTextWatcher implements TextWatcher {

		EditText EditId;

		public CustomTextWatcher(EditText v) {
			EditId = v;
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {

			int nameLength = edUserName.getText().toString().trim().length();
			int codeLength = edt_code.getText().toString().trim().length();
			int passLength_01 = edt_pass_01.getText().toString().trim().length();
			int passLength_02 = edt_pass_02.getText().toString().trim().length();
			boolean isprivacy = privacy_ck.isChecked();
			if (registerMode == 0)
				codeLength = 1;
			// Emptying the name also clears any earlier name tip.
			if (nameLength == 0) {
				cleanStatisStrig();
			}
			if (nameLength > 3 && codeLength > 0 && passLength_01 > 0 && passLength_02 > 0 && isprivacy) {
				ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, true);
			} else {
				ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, false);
			}
		}

	}
}
