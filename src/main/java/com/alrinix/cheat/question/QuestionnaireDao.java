/*
 * Contract for adding a questionnaire, returning the outcome as a QuestionnaireRpc.
 */
package com.alrinix.cheat.question;

public interface QuestionnaireDao {

	public QuestionnaireRpc AddQue(Questionnaire que);

}
