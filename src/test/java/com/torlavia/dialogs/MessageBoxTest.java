/*
 * Robolectric tests of MessageBox built on the gallery screen: which buttons each Type shows with
 * which labels or pictures, the codes its listener gets, and the setters for message, sizes and
 * top layout. Every click goes through one helper that shows the box, presses the button and
 * checks the box closed, and the codes collect in one list checked at the end of each test.
 */
package com.torlavia.dialogs;

import static com.torlavia.dialogs.MessageBox.BTN_1;
import static com.torlavia.dialogs.MessageBox.BTN_2;
import static com.torlavia.dialogs.MessageBox.BTN_3;
import static com.torlavia.dialogs.MessageBox.BTN_BACK;
import static com.torlavia.dialogs.MessageBox.BTN_NO;
import static com.torlavia.dialogs.MessageBox.BTN_OK;
import static com.torlavia.dialogs.MessageBox.BTN_YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.zalvolia.galleryviewer.GalleryActivity;
import com.zalvolia.galleryviewer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

	/**
	 * JUnit makes a new test instance for each test, so each one starts with an empty list.
	 */
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);

	private static String text(MessageBox box, int viewId) {
		return ((TextView) box.findViewById(viewId)).getText().toString();
	}

	private static void click(MessageBox box, int viewId) {
		box.show();
		box.findViewById(viewId).performClick();
		assertFalse(box.isShowing());
	}

	@Test
	public void textButtonsShowGivenOrLayoutLabelsAndReportTheirCodes() throws Exception {
		GalleryActivity screen = Host.launchGallery();
		MessageBox.Type[] types = { MessageBox.Type.OK, MessageBox.Type.YES_NO, MessageBox.Type.MENU2, MessageBox.Type.MENU3 };
		int[][] buttons = { { R.id.btnOk }, { R.id.btnYes, R.id.btnNo }, { R.id.btn1, R.id.btn2 },
				{ R.id.btn1, R.id.btn2, R.id.btn3 } };
		String[] labels = { "A", "B", "C" };
		for (int t = 0; t < types.length; t++) {
			for (int b = 0; b < buttons[t].length; b++) {
				// A fresh box for each button, since a press closes the box; label b must appear
				// on the b-th button of the type.
				MessageBox box = new MessageBox(screen, "Title", "Message", labels, types[t], listener);
				assertEquals(labels[b], text(box, buttons[t][b]));
				click(box, buttons[t][b]);
			}
		}
		// Codes in press order: OK, Yes, No, then 1 and 2 for MENU2, then 1 to 3 for MENU3.
		assertEquals(List.of(BTN_OK, BTN_YES, BTN_NO, BTN_1, BTN_2, BTN_1, BTN_2, BTN_3), clicks);
		// Without a labels array the box keeps the layout's own "No" text.
		assertEquals("No", text(new MessageBox(screen, "Title", "Message", MessageBox.Type.YES_NO, listener), R.id.btnNo));
	}

	@Test
	public void imageButtonsBackKeyAndLaterListenerReportToTheBox() throws Exception {
		GalleryActivity screen = Host.launchGallery();
		int[] pictures = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3 };
		int[] buttons = { R.id.btn1, R.id.btn2, R.id.btn3 };
		for (int b = 0; b < buttons.length; b++) {
			MessageBox box = new MessageBox(screen, "Title", "Message", pictures, MessageBox.Type.MENU3_IMG_BTN, listener);
			// Image types set each picture as the background of its button, in array order.
			assertEquals(pictures[b], shadowOf(box.findViewById(buttons[b]).getBackground()).getCreatedFromResId());
			click(box, buttons[b]);
		}
		// MENU2_IMG_BTN given three pictures still reports BTN_2 for its second button.
		click(new MessageBox(screen, "Title", "Message", pictures, MessageBox.Type.MENU2_IMG_BTN, listener), R.id.btn2);

		MessageBox later = new MessageBox(screen, "Title", "Message", MessageBox.Type.OK, null);
		// A listener set after construction must still get codes, and the back key must report
		// BTN_BACK even after the box has closed.
		later.setOnClickListener(listener);
		click(later, R.id.btnOk);
		later.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of(BTN_1, BTN_2, BTN_3, BTN_2, BTN_OK, BTN_BACK), clicks);
	}

	@Test
	public void messageSizesAndTopLayoutChangeTheirViews() throws Exception {
		GalleryActivity screen = Host.launchGallery();
		// The cast picks the String[] constructor, here with no labels.
		MessageBox box = new MessageBox(screen, "Title", "Message", (String[]) null, MessageBox.Type.MENU3, listener);
		box.setMessage("Other");
		assertEquals("Other", text(box, R.id.lblMessage));
		box.setWidth(200);
		assertEquals(200, box.findViewById(R.id.mainLayout).getLayoutParams().width);
		box.setButtonsWidth(100);
		box.setButtonsHeight(50);
		// Button sizes apply to all three MENU3 buttons, and on YES_NO to both of its buttons.
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3 }) {
			assertEquals(100, box.findViewById(id).getLayoutParams().width);
			assertEquals(50, box.findViewById(id).getLayoutParams().height);
		}
		MessageBox yesNo = new MessageBox(screen, "Title", "Message", MessageBox.Type.YES_NO, listener);
		yesNo.setButtonsWidth(120);
		assertEquals(120, yesNo.findViewById(R.id.btnYes).getLayoutParams().width);
		assertEquals(120, yesNo.findViewById(R.id.btnNo).getLayoutParams().width);

		ViewGroup top = screen.findViewById(R.id.topLayout);
		// setTopLayout must inflate the given layout into the topLayout view found on the screen,
		// adding exactly one child.
		int views = top.getChildCount();
		box.setTopLayout(R.layout.between_rows);
		assertEquals(views + 1, top.getChildCount());
	}
}
