package lormelix.app.model;

/**
 * A nationality as the passenger form lists it: a name and its two-letter ISO 3166-1 code.
 */
public class Country {
    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }
}
