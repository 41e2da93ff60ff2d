// Stand-in for the speech scoring engine's EvalResult (a JSON text and the recording's path).
package com.chivox.aiengine;

public class EvalResult {
    private final String text;
    private final String recFilePath;

    public EvalResult(String text, String recFilePath) {
        this.text = text;
        this.recFilePath = recFilePath;
    }

    public String text() { return text; }
    public String recFilePath() { return recFilePath; }

    @Override
    public String toString() {
        return text;
    }
}
