/*
 * Robolectric test of SurveyActivity. Leaving with back sends nothing. Submitting sends one
 * Questionnaire per question to the server's questionnaireDao, each carrying the package name, the
 * question text and the chosen answer.
 */
package com.alrinix.cheat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrinix.cheat.question.Questionnaire;
import com.alrinix.cheat.util.StandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvolix.hoax.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void backSendsNothingAndSubmitSendsEachAnswer() {
		SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class).setup().get();
		activity.findViewById(R.id.survey_back_btn).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(0, standIn.server.questionnaireDao.stored.size());

		activity = Robolectric.buildActivity(SurveyActivity.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.survey_lv);
		ListAdapter adapter = lv.getAdapter();
		// One row per entry of the survey string array: five questions.
		assertEquals(5, adapter.getCount());
		View row = adapter.getView(1, null, lv);
		// Rows are numbered from 1 ahead of the question text.
		assertEquals("2. " + adapter.getItem(1), ((TextView) row.findViewById(R.id.item_survey_tv)).getText().toString());
		assertEquals(activity.getString(R.string.rb1_2), ((TextView) row.findViewById(R.id.item_survey_rb1)).getText().toString());
		// Untouched rows keep their default answer, rbN_1. Clicking item_survey_rb1 in row 1 picks
		// rb1_2, which is why answers[1] differs.
		row.findViewById(R.id.item_survey_rb1).performClick();

		activity.findViewById(R.id.survey_submit_btn).performClick();
		// Idling delivers the reply, after which the thanks toast shows and the activity finishes.
		ShadowLooper.idleMainLooper();
		assertEquals("感谢您的参与，我们会更加努力...", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		String[] questions = activity.getResources().getStringArray(R.array.survey);
		String[] answers = { activity.getString(R.string.rb0_1), activity.getString(R.string.rb1_2),
				activity.getString(R.string.rb2_1), activity.getString(R.string.rb3_1), activity.getString(R.string.rb4_1) };
		// Stored entries follow question order, one per question.
		assertEquals(5, standIn.server.questionnaireDao.stored.size());
		for (int i = 0; i < 5; i++) {
			// The stand-in holds what came over the wire: read it back as the server reads JSON.
			Questionnaire stored = standIn.server.questionnaireDao.stored.get(i);
			JsonObject json = new Gson().toJsonTree(stored).getAsJsonObject();
			// pagename carries the app's package name.
			assertEquals("com.selvolix.hoax", json.get("pagename").getAsString());
			assertEquals(questions[i], json.get("question").getAsString());
			assertEquals(answers[i], json.get("answer").getAsString());
		}
	}
}
