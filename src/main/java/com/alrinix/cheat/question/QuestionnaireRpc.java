/*
 * ListRpcSerializable specialized for Questionnaire, giving AddQue a concrete return type.
 */
package com.alrinix.cheat.question;

import com.by.itingnew.rpc.ListRpcSerializable;

public class QuestionnaireRpc extends ListRpcSerializable<Questionnaire> {

}
