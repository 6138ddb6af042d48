package com.evrovex.catapult.Model;

/**
 * One row of an FAQ list. A title row never expands; other rows start collapsed.
 */
public class FaqModelClass {
    private String question;
    private String answer;
    private boolean isTitle;
    private boolean expanded;

    public FaqModelClass(String question, String answer, boolean isTitle) {
        this.question = question;
        this.answer = answer;
        this.isTitle = isTitle;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
