package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

/**
 * One tile of the category grid: its image, its text, and its light and dark colour resource ids.
 */
public class CategoryItem {
    private int image;
    private String text;
    private int color;
    private int darkColor;

    CategoryItem(int image, String text, int color, int darkColor) {
        this.image = image;
        this.text = text;
        this.color = color;
        this.darkColor = darkColor;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getDarkColor() {
        return darkColor;
    }
}
