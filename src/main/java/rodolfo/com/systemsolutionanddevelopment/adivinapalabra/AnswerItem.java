package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

/**
 * One row of the results list: the word and the image that marks it correct or incorrect.
 */
public class AnswerItem {
    private String text;
    private int imageResource;

    AnswerItem(String text, int imageResource) {
        this.text = text;
        this.imageResource = imageResource;
    }

    public String getText() {
        return text;
    }

    public int getImageResource() {
        return imageResource;
    }
}
