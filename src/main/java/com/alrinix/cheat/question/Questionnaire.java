/*
 * Serializable value for one survey answer: an id, the page name, the question text, the chosen
 * answer and a time. No getters are declared; the tests read the fields through Gson's reflection.
 */
package com.alrinix.cheat.question;

import java.io.Serializable;

/**
 * One answered survey question, as sent to questionnaireDao.
 */
public class Questionnaire implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String pagename;
	private String question;
	private String answer;
	private long time;

	public Questionnaire(int id, String pagename, String question, String answer, long time) {
		this.id = id;
		this.pagename = pagename;
		this.question = question;
		this.answer = answer;
		this.time = time;
	}
}
