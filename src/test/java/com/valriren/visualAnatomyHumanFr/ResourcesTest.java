/*
 * Robolectric tests that check the app's generated resource tables and some of their values
 * against the running application's resources: ids map back to their type and entry names, string
 * texts are distinct, the progress dialog layout and progress bar style resolve, and themes set
 * window flags. Every test reads the shared app context and resources fields, and none depends on
 * another running first.
 */
package com.valriren.visualAnatomyHumanFr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		// Both generated R classes are walked, and each nested class stands for one resource type
		// whose simple name must match the type name.
		for (Class<?> r : new Class<?>[] {R.class, com.dalrovan.androidscreenshot.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field f : type.getFields()) {
					int id = f.getInt(null);
					assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
					// Dots in entry names become underscores in field names, so an entry
					// Theme.Empty matches the field Theme_Empty used below.
					assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
				}
			}
		}
		// The id one past app_name is expected to have no resource behind it.
		assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.string.app_name + 1));
	}

	@Test
	public void labelAndMessagesAreTheirOwnTexts() throws Exception {
		assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
		assertEquals("Network unavailable.", app.getString(R.string.IDS_SAPPS_POP_NETWORK_UNAVAILABLE));
		Set<String> texts = new HashSet<>();
		for (Field f : R.string.class.getFields()) {
			// add returns false on a repeat, so two string fields with the same text fail the
			// test.
			assertTrue(texts.add(app.getString(f.getInt(null))));
		}
	}

	@Test
	public void progressDialogShowsItsMessage() {
		View dialog = LayoutInflater.from(app).inflate(R.layout.progress_dialog, null);
		// message is found inside body, so it must be a descendant of that view.
		TextView message = dialog.findViewById(R.id.body).findViewById(R.id.message);
		message.setText(R.string.IDS_SAPPS_BODY_WAITING_ING);
		assertEquals(app.getString(R.string.IDS_SAPPS_BODY_WAITING_ING), message.getText().toString());
		// A delta of 0 demands the exact size in pixels.
		assertEquals(res.getDimension(R.dimen.page_loading_textview_textsize), message.getTextSize(), 0);
		ProgressBar bar = new ProgressBar(app, null, 0, R.style.IapProgressBar);
		assertEquals(R.drawable.progressbar_middle, shadowOf(bar.getIndeterminateDrawable()).getCreatedFromResId());
	}

	@Test
	public void themesGiveTheirWindowAttributes() {
		assertTrue(flag(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
		assertTrue(flag(R.style.UnityThemeSelector, android.R.attr.windowNoTitle));
		assertTrue(flag(R.style.Theme_Empty, android.R.attr.windowIsTranslucent));
		assertTrue(flag(R.style.AppTheme, android.R.attr.isLightTheme));
	}

	private boolean flag(int theme, int attr) {
		// A one-attribute array is read at index 0; a theme that leaves the attribute unset yields
		// false, failing the caller's assertTrue.
		return new ContextThemeWrapper(app, theme).obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}
}
