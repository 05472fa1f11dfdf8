/*
 * A dialog whose layout and buttons follow a Type. Each constructor runs init, which sets the
 * content view for the type, the title, the message and the listener. It then wires the buttons,
 * with text labels or with background drawables. Each button reports its BTN_ code to the listener
 * and then dismisses the dialog, and the back key reports BTN_BACK. Button wiring and the size
 * setters call findViewById, so they work only after init has set the layout.
 */
package com.torlavia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.activities.TorlaViaActivity;

public class MessageBox extends Dialog {
	
	/**
	 * Codes passed as the second argument of the listener's onClick, telling which button, or the
	 * back key, closed the box.
	 */
	public static final int BTN_OK = 0;
    public static final int BTN_YES = 1;
    public static final int BTN_NO = 2;
    public static final int BTN_BACK = 3;
    public static final int BTN_1 = 4;
    public static final int BTN_2 = 5;
    public static final int BTN_3 = 6;
    
	/**
	 * OK, YES_NO, MENU2 and MENU3 get buttons only through text wiring, and the IMG_BTN types only
	 * through the int[] constructor. Any other pairing sets the layout but wires no buttons.
	 */
	public static enum Type {
		OK,
		YES_NO,
		MENU2,
		MENU3,
		MENU2_IMG_BTN,
		MENU3_IMG_BTN
	}

	private Type type;
	private OnClickListener listener;
	
	protected TorlaViaActivity ownerActivity;
	
	/**
	 * Builds a single-button OK box whose button label is btnText.
	 */
	public MessageBox(Context context, String title, String message, String btnText, OnClickListener listener) {
		super(context);
		String[] textButtons = {btnText};
		init(title, message, Type.OK, listener);
		initWithTextButtons(Type.OK, textButtons);
	}
	
	/**
	 * A null label array keeps the button texts from the layout.
	 */
	public MessageBox(Context context, String title, String message, Type type, OnClickListener listener) {
		super(context);
		initWithTextButtons(context, title, message, null, type, listener);
	}
	
	/**
	 * Only this constructor and the int[] one record ownerActivity, which setTopLayout needs.
	 */
	public MessageBox(TorlaViaActivity ownerActivity, String title, String message, String[] textButtons, Type type, OnClickListener listener) {
		super(ownerActivity);
		this.ownerActivity = ownerActivity;
		initWithTextButtons(ownerActivity, title, message, textButtons, type, listener);
	}
	
	public MessageBox(TorlaViaActivity ownerActivity, String title, String message, int[] imageButtons, Type type, OnClickListener listener) {
		super(ownerActivity);
		this.ownerActivity = ownerActivity;
		init(title, message, type, listener);
		initWithImageButtons(type, imageButtons);
	}
	
	public MessageBox(Context context, String title, String message, String[] textButtons, Type type, OnClickListener listener) {
		super(context);
		initWithTextButtons(context, title, message, textButtons, type, listener);
	}
	
	private void initWithTextButtons(Context context, String title, String message, String[] textButtons, Type type, OnClickListener listener) {
		init(title, message, type, listener);
		initWithTextButtons(type, textButtons);
	}
	
	/**
	 * The content view is set first because the message lookup here and the later button wiring
	 * search the layout it inflates.
	 */
	protected void init(String title, String message, Type type, OnClickListener listener) {
		this.type = type;
		setContentView(type);
		setTitle(title);
		
		TextView lblMessage = (TextView)findViewById(R.id.lblMessage);
		lblMessage.setText(message);
		
        // Each button's click handler reports to the listener stored here at the time of the click.
        this.listener = listener;
	}
	
	public void setMessage(String message) {
		TextView lblMessage = (TextView)findViewById(R.id.lblMessage);
		lblMessage.setText(message);
	}
	
	/**
	 * The buttons and the back key report to this new listener.
	 */
	public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
	}
	
	public void setTopLayout(int topLayoutResourceId) {
		// Only the TorlaViaActivity constructors set ownerActivity, so for the others this does
		// nothing. The layout goes into the activity's topLayout, not the dialog's.
		if (ownerActivity != null) {
			ViewGroup topLayout = (ViewGroup)ownerActivity.findViewById(R.id.topLayout);
			LayoutInflater layoutInflater = this.getLayoutInflater();
			layoutInflater.inflate(topLayoutResourceId, topLayout, true);
		}
	}
	
	/**
	 * The image types have no case here, so they wire nothing through this path.
	 */
	private void initWithTextButtons(Type type, String[] textButtons) {
		switch (type) {
		case OK:
			initOkDialog(textButtons);
			break;
		case YES_NO:
			initYesNoDialog(textButtons);
			break;
		case MENU2:
			initMenu2Dialog(textButtons);
			break;
		case MENU3:
			initMenu3Dialog(textButtons);
			break;
		}
	}
	
	private void initWithImageButtons(Type type, int[] imageButtons) {
		switch (type) {
		case MENU2_IMG_BTN:
			initMenu2ImageButtonsDialog(imageButtons);
			break;
		case MENU3_IMG_BTN:
			initMenu3ImageButtonsDialog(imageButtons);
			break;
		}
	}
	
	public void setWidth(int width) {
		View mainLayout = findViewById(R.id.mainLayout);
		ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
		params.width = width;
		mainLayout.setLayoutParams(params);
	}
	
	/**
	 * The MENU3 cases fall through: a MENU3 box sizes btn3, then btn1 and btn2, three buttons in
	 * all, while MENU2 sizes just the last two.
	 */
	public void setButtonsWidth(int width) {
		switch (type) {
		case OK:
			setButtonWidth(R.id.btnOk, width);
			break;
		case YES_NO:
			setButtonWidth(R.id.btnYes, width);
			setButtonWidth(R.id.btnNo, width);
			break;
		case MENU3_IMG_BTN:
		case MENU3:
			setButtonWidth(R.id.btn3, width);
		case MENU2_IMG_BTN:
		case MENU2:
			setButtonWidth(R.id.btn1, width);
			setButtonWidth(R.id.btn2, width);
			break;
		}
	}
	
	/**
	 * Uses the same fall-through as setButtonsWidth: MENU3 types set btn3 and then continue to
	 * btn1 and btn2.
	 */
	public void setButtonsHeight(int height) {
		switch (type) {
		case OK:
			setButtonHeight(R.id.btnOk, height);
			break;
		case YES_NO:
			setButtonHeight(R.id.btnYes, height);
			setButtonHeight(R.id.btnNo, height);
			break;
		case MENU3_IMG_BTN:
		case MENU3:
			setButtonHeight(R.id.btn3, height);
		case MENU2_IMG_BTN:
		case MENU2:
			setButtonHeight(R.id.btn1, height);
			setButtonHeight(R.id.btn2, height);
			break;
		}
	}
	
	private void setButtonWidth(int btnResId, int width) {
		View btn = findViewById(btnResId);
		ViewGroup.LayoutParams params = btn.getLayoutParams();
		params.width = width;
		btn.setLayoutParams(params);
	}
	
	private void setButtonHeight(int btnResId, int height) {
		View btn = findViewById(btnResId);
		ViewGroup.LayoutParams params = btn.getLayoutParams();
		params.height = height;
		btn.setLayoutParams(params);
	}
	
	/**
	 * The OK and YES_NO layouts are fixed, while the four menu layouts come from protected getters
	 * that a subclass can override.
	 */
	private void setContentView(Type type) {
		switch (type) {
		case OK:
			setContentView(R.layout.message_box);
			break;
		case YES_NO:
			setContentView(R.layout.yes_no_message_box);
			break;
		case MENU2:
			setContentView(getMenu2Layout());
			break;
		case MENU3:
			setContentView(getMenu3Layout());
			break;
		case MENU2_IMG_BTN:
			setContentView(getMenu2ImageButtonsLayout());
			break;
		case MENU3_IMG_BTN:
			setContentView(getMenu3ImageButtonsLayout());
			break;
		}
	}
	
	protected int getMenu3Layout() {
		return R.layout.menu3_message_box;
	}
	
	protected int getMenu2Layout() {
		return R.layout.menu2_message_box;
	}
	
	protected int getMenu3ImageButtonsLayout() {
		return R.layout.menu3_imgbtn_message_box;
	}
	
	protected int getMenu2ImageButtonsLayout() {
		return R.layout.menu2_imgbtn_message_box;
	}

	/**
	 * Labels are taken by index (OK 0, yes 0, no 1, menu buttons 0 to 2), so a non-null array
	 * needs at least one entry per button.
	 */
	private void initOkDialog(String[] textButtons) {
		initButton(R.id.btnOk, BTN_OK, textButtons, 0);
	}
	
	private void initYesNoDialog(String[] textButtons) {
		initButton(R.id.btnYes, BTN_YES, textButtons, 0);
		initButton(R.id.btnNo, BTN_NO, textButtons, 1);
	}
	
	private void initMenu2Dialog(String[] textButtons) {
		initButton(R.id.btn1, BTN_1, textButtons, 0);
		initButton(R.id.btn2, BTN_2, textButtons, 1);
	}
	
	private void initMenu3Dialog(String[] textButtons) {
		initButton(R.id.btn1, BTN_1, textButtons, 0);
		initButton(R.id.btn2, BTN_2, textButtons, 1);
		initButton(R.id.btn3, BTN_3, textButtons, 2);
	}
	
	/**
	 * Needs at least two drawable ids, and the three-button version at least three.
	 */
	private void initMenu2ImageButtonsDialog(int[] imageButtons) {
		initImageButton(R.id.btn1, BTN_1, imageButtons[0]);
		initImageButton(R.id.btn2, BTN_2, imageButtons[1]);
	}
	
	private void initMenu3ImageButtonsDialog(int[] imageButtons) {
		initImageButton(R.id.btn1, BTN_1, imageButtons[0]);
		initImageButton(R.id.btn2, BTN_2, imageButtons[1]);
		initImageButton(R.id.btn3, BTN_3, imageButtons[2]);
	}
	
	private void initImageButton(int btnResourceId, int clickResultId, int imgBtnDrawableResId) {
		ImageView btn = (ImageView)findViewById(btnResourceId);
		btn.setOnClickListener(new MessageBoxOnClickListener(clickResultId)); 
		// The drawable is set as the background, not as the image content.
		btn.setBackgroundResource(imgBtnDrawableResId);
	}
	
	private void initButton(int btnResourceId, int clickResultId, String[] textButtons, int textButtonId) {
		Button btn = (Button)findViewById(btnResourceId);
		btn.setOnClickListener(new MessageBoxOnClickListener(clickResultId));
		// With a null array the button keeps the text from its layout.
		if (null != textButtons) {
			btn.setText(textButtons[textButtonId]);
		}
	}
	
    private class MessageBoxOnClickListener implements View.OnClickListener {
    	
    	private int btnCode;
    	
    	MessageBoxOnClickListener(int btnCode) {
    		this.btnCode = btnCode;
    	}
    	
        @Override
        public void onClick(View v) {
            // The listener field is read at click time, so a listener set later through
            // setOnClickListener receives the code. The dialog is dismissed even when no listener
            // is set.
            if (null != listener) {
                listener.onClick(MessageBox.this, btnCode);
            }
            dismiss();
        }
    }

    /**
     * The back key is reported when it goes down and is still passed on to Dialog, so the dialog's
     * usual back handling also runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && null != listener) {
    		listener.onClick(this, BTN_BACK);
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
