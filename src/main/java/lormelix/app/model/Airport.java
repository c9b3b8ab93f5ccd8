/*
 * Plain value holder for one airport: an IATA code fixed at construction, plus city, country and
 * complement that setters can change.
 */
package lormelix.app.model;

public class Airport{
    private String iata;
    private String city;
    private String complement;
    private String country;
    
    /**
     * Leaves country and complement null.
     */
    public Airport(String iata, String city){
        this.iata = iata;
        this.city = city;
    }
    /**
     * Argument order is code, city, country, complement, unlike the field order, so country is the
     * third argument.
     */
    public Airport(String iata, String city, String country, String complement){
        this.iata = iata;
        this.city = city;
        this.complement = complement;
        this.country = country;
    }
    public String getIata(){
        return iata;
    }
    public void setCity(String city){
        this.city = city;
    }
    public String getCity(){
        return this.city;
    }
    public void setComplement(String complement){
        this.complement = complement;
    }
    public String getComplement(){
        return this.complement;
    }   
    public void setCountry(String country){
        this.country = country;
    }
    public String getCountry(){
        return this.country;
    }
 }
