/*
 * Serializable holder of a single question text, with one getter and setter and nothing else.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class SecurityQuestion implements Serializable {
    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
