/*
 * Lists the question strings from the survey array and, on submit, uploads one Questionnaire per
 * question with its answer through a QuestionnaireDao from RpcUtils2. submit pairs que_arr with
 * the public anw_arr by index to fill questionnaires. SubmitTask then closes the screen and posts
 * each entry in the background.
 */
package com.alrinix.cheat.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alrinix.cheat.adapter.SurveyAdapter;
import com.alrinix.cheat.question.Questionnaire;
import com.alrinix.cheat.question.QuestionnaireDao;
import com.alrinix.cheat.util.RpcUtils2;
import com.selvolix.hoax.R;

public class SurveyActivity extends BaseActivity{
	/**
	 * Answers are read by the same index as que_arr, so anw_arr must have at least as many entries
	 * as there are questions before submit is pressed.
	 */
	public String[] anw_arr;
	private Button	back_btn;
	private Button	submit_btn;
	private ListView lv;
	private String[] que_arr;
	private QuestionnaireDao qdao;
	private Questionnaire[] questionnaires;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey);
		
		back_btn	 = (Button) findViewById(R.id.survey_back_btn);
		submit_btn	 = (Button) findViewById(R.id.survey_submit_btn);
		lv			 = (ListView) findViewById(R.id.survey_lv);
		
		SurveyAdapter adapter = new SurveyAdapter(this);
		que_arr = getResources().getStringArray(R.array.survey);
		adapter.setStrArr(que_arr);
        lv.setAdapter(adapter);
        
        back_btn.setOnClickListener(listener);
        submit_btn.setOnClickListener(listener);
        
		// There is one slot per question string. submit fills every slot before SubmitTask reads
		// them.
		questionnaires	 = new Questionnaire[que_arr.length];//初始化了问卷数组
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.survey_back_btn:
				SurveyActivity.this.finish();
				break;
			case R.id.survey_submit_btn:
				for(int i = 0;i<anw_arr.length;i++){
					System.out.println("--->"+anw_arr[i]);
				}
				
				submit();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 提交调查结果
	 */
	private void submit(){
		qdao	 = RpcUtils2.getDao("questionnaireDao", QuestionnaireDao.class);
		String pagename = this.getPackageName();//得到本包名
		// Every entry carries this package's name, the question, its answer, and zeros in the
		// remaining two fields.
		for (int j = 0; j < questionnaires.length; j++) {
			//通过本地的问题数组que_arr和答案数组anw_arr组装成问卷
			questionnaires[j]	 = new Questionnaire(0, pagename, que_arr[j],anw_arr[j], 0l);
		}
		
		new SubmitTask().execute();
	}
	
	private class SubmitTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			Toast.makeText(SurveyActivity.this, "感谢您的参与，我们会更加努力...", Toast.LENGTH_SHORT).show();
			// The screen closes at once, while the upload keeps running in the background using
			// questionnaires and qdao.
			SurveyActivity.this.finish();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Without a dao, nothing is sent, and the user has already seen the thank-you message.
			if(qdao!=null){
				//把本地的问卷通过rpc的方式提交到服务器
				for (int j = 0; j < questionnaires.length; j++) {
					System.out.println("****");
					qdao.AddQue(questionnaires[j]);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}
	
}
