/*
 * Static, in-code airport tables: a full list used as seed data and a shorter list of featured
 * airports. Both are filled once by the static initializer when the class is first used. The list
 * references are final but their contents stay mutable, so any code can add or remove entries.
 * AirportDatabase.insertAirports copies the full list into SQLite, where the code is the primary
 * key.
 */
package lormelix.app.model;

import java.util.ArrayList;

public class AirportData {
    
    /**
     * Raw ArrayList, so elements come out as Object; AirportDatabase assigns it to
     * ArrayList<Airport> through an unchecked conversion.
     */
    public final static ArrayList airports = new ArrayList<Airport>();
    /**
     * Same raw type; holds separate Airport objects, not references into airports.
     */
    public final static ArrayList featuredAirports = new ArrayList<Airport>();
    static {
        // Entries use the four-argument constructor, so each has a country; they run in
        // alphabetical order of code, and each code appears once, which the primary key on the
        // database table requires.
        airports.add(new Airport("AAE", "Annaba", "Algérie", "Rabah Bitat"));
        airports.add(new Airport("ABJ", "Abidjan", "Côte d'Ivoire", "Felix-Houphouet-Boigny"));
        // A null complement is accepted by the database column, unlike a null country.
        airports.add(new Airport("ALC", "Alicante", "Espagne", null));
        airports.add(new Airport("ALG", "Alger", "Algérie", "Houari Boumediene"));     
        airports.add(new Airport("AMM", "Amman", "Jordanie", "Queen Alia"));
        airports.add(new Airport("AZR", "Adrar", "Algérie", "Touat"));
        airports.add(new Airport("BCN", "Barcelone", "Espagne", null));
        airports.add(new Airport("BEY", "Beyrouth", "Liban", "Rafic-Hariri"));
        airports.add(new Airport("BJA", "Bejaïa", "Algérie", "Abane Ramdane"));
        airports.add(new Airport("BKO", "Bamako", "Mali", "Bamako-Sénou"));
        airports.add(new Airport("BLJ", "Batna", "Algérie", "Mostepha Ben Boulaid"));
        airports.add(new Airport("BOD", "Bordeaux", "France", "Mérignac"));
        airports.add(new Airport("BRU", "Bruxelles", "Belgique", null));
        airports.add(new Airport("BSK", "Biskra", "Algérie", "Mohamed Khider"));
        airports.add(new Airport("CAI", "Le Caire", "Egypte", null));
        airports.add(new Airport("CBH", "Bechar", "Algérie", "Boudghene Ben Ali Lotfi"));
        // Several codes share a city: Paris for CDG, ORY and PAR, London for LHR and LON, Istanbul
        // for IST and SAW, so city alone does not identify an entry.
        airports.add(new Airport("CDG", "Paris", "France", "Charles de Gaulles"));
        airports.add(new Airport("CFK", "Chlef", "Algérie", null));
        airports.add(new Airport("CMN", "Casablanca", "Maroc", "Mohammed V"));
        airports.add(new Airport("CZL", "Constantine", "Algérie", "Mohamed Boudiaf"));
        airports.add(new Airport("DAM", "Damas", "Syrie", null));
        airports.add(new Airport("DJG", "Djanet", "Algérie", "Tiska"));
        airports.add(new Airport("DKR", "Dakar", "Sénégal", "Léopold Sédar Senghor"));
        airports.add(new Airport("DXB", "Dubaï", "Emirats Arabes Unis", null));
        airports.add(new Airport("EBH", "El Bayadh", "Algérie", null));
        airports.add(new Airport("ELU", "El Oued", "Algérie", "Guemar"));
        // A city string may hold two names joined by a slash, and nothing here splits it.
        airports.add(new Airport("ETZ", "Metz/Nancy", "France", null));
        airports.add(new Airport("FCO", "Rome", "Italie", "Léonard-de-Vinci de Rome Fiumicino"));
        airports.add(new Airport("FRA", "Francfort", "Allemagne", null));
        airports.add(new Airport("GHA", "Ghardaïa", "Algérie", "Moufdi Zakaria"));
        airports.add(new Airport("GJL", "Jijel", "Algérie", "Ferhat Abbas"));
        airports.add(new Airport("GVA", "Genève", "Suisse", null));
        airports.add(new Airport("HME", "Hassi Messaoud", "Algérie", "Oued Irara / Krim Belkacem"));
        airports.add(new Airport("IAM", "In Amenas", "Algérie", "Zarzaïtine"));
        airports.add(new Airport("INZ", "In Salah", "Algérie", null));
        airports.add(new Airport("IST", "Istanbul", "Turquie", "Ataturk"));
        airports.add(new Airport("JED", "Jeddah", "Arabie Saoudite", "Roi-Abdelaziz"));
        airports.add(new Airport("LAD", "Luanda", "Angola", "Quatro de Fevereiro"));
        airports.add(new Airport("LHR", "London", "Royaume-Uni", "Heathrow"));
        airports.add(new Airport("LIL", "Lille", "France", "Lesquin"));
        airports.add(new Airport("LIS", "Lisbonne", "Portugal", "Portela"));
        // LON and PAR both carry the complement "Tous" rather than a named airport.
        airports.add(new Airport("LON", "London", "Royaume-Uni", "Tous"))       ;
        airports.add(new Airport("LOO", "Laghouat", "Algérie", "Moulay Ahmed Medeghri"));
        airports.add(new Airport("LYS", "Lyon", "France", "Saint-Exupéry"));
        airports.add(new Airport("MAD", "Madrid", "Espagne", "Barajas"));
        airports.add(new Airport("MLH", "Mulhouse", "France", "Bâle-Mulhouse-Fribourg"));
        airports.add(new Airport("MPL", "Montpellier", "France", "Méditerranée"));
        airports.add(new Airport("MRS", "Marseille", "France", "Provence"));
        airports.add(new Airport("MXP", "Milan", "Italie", "Malpensa"));
        airports.add(new Airport("MZW", "Mechria", "Algérie", null));
        airports.add(new Airport("NCE", "Nice", "France", "Côte d'Azur"));
        airports.add(new Airport("NIM", "Niamey", "Niger", "Diori Hamani"));
        airports.add(new Airport("NKC", "Nouakchott", "Mauritanie", null));
        airports.add(new Airport("OGX", "Ouargla", "Algérie", "Ain Beida"));           
        airports.add(new Airport("ORN", "Oran", "Algérie", "Es-Senia (Ahmed Ben Bella)"));
        airports.add(new Airport("ORY", "Paris", "France", "Orly"));
        airports.add(new Airport("OUA", "Ouagadougou", "Burkina-Faso", null));
        airports.add(new Airport("PAR", "Paris", "France", "Tous"));
        airports.add(new Airport("PEK", "Pekin", "Chine", null));
        airports.add(new Airport("PMI", "Palma de Majorque", "Espagne", null));
        airports.add(new Airport("QSF", "Setif", "Algérie", "8 Mai 1945"));
        airports.add(new Airport("SAW", "Istanbul", "Turquie", "Sabiha Gokcen"));
        airports.add(new Airport("SVO", "Moscou", "Russie", "Cheremetievo"));
        airports.add(new Airport("SXB", "Strasbourg", "France", "Entzheim"));
        airports.add(new Airport("SXF", "Berlin", "Allemagne", "Schonefeld"));
        airports.add(new Airport("TEE", "Tebessa", "Algérie", "Cheikh Larbi Tébessi"));
        airports.add(new Airport("TGR", "Touggourt", "Algérie", "Sidi Mahdi"));
        airports.add(new Airport("TID", "Tiaret", "Algérie", "Abdelhafid Boussouf Bou Chekif"));
        airports.add(new Airport("TIN", "Tindouf", "Algérie", null));
        airports.add(new Airport("TIP", "Tripoli", "Libye", null));
        airports.add(new Airport("TLM", "Tlemcen", "Algérie", "Messali El Hadj"));
        airports.add(new Airport("TLS", "Toulouse", "France", "Blagnac"));
        airports.add(new Airport("TMR", "Tamanrasset", "Algérie", "Hadj Bey Akhamok"));
        airports.add(new Airport("TMX", "Timimoun", "Algérie", null));
        airports.add(new Airport("TUN", "Tunis", "Tunisie", "Carthage"));
        airports.add(new Airport("VIE", "Vienne", "Autriche", "Schwechat"));
        airports.add(new Airport("VVZ", "Illizi", "Algérie", "Takhamalt"));
        // Last of 78 entries; AirportDatabase.getAirports returns them ordered by city, not in
        // this code order.
        airports.add(new Airport("YUL", "Montréal", "Canada", "Pierre Elliott Trudeau"));
        
        // Built with the two-argument constructor, so only code and city are set and getCountry or
        // getComplement return null for all 24 entries.
        featuredAirports.add(new Airport("ALG", "Alger"));
        featuredAirports.add(new Airport("AAE", "Annaba"));
        featuredAirports.add(new Airport("BLJ", "Batna"));
        featuredAirports.add(new Airport("BJA", "Bejaïa"));
        featuredAirports.add(new Airport("BSK", "Biskra"));
        featuredAirports.add(new Airport("BOD", "Bordeaux"));
        featuredAirports.add(new Airport("BRU", "Bruxelles"));
        featuredAirports.add(new Airport("CFK", "Chlef"));
        featuredAirports.add(new Airport("CZL", "Constantine"));
        featuredAirports.add(new Airport("DXB", "Dubaï"));
        featuredAirports.add(new Airport("GJL", "Jijel"));
        featuredAirports.add(new Airport("LIL", "Lille"));
        featuredAirports.add(new Airport("LYS", "Lyon"));
        featuredAirports.add(new Airport("MRS", "Marseille"));
        // Texts here can differ from the full list: ETZ is "Metz" here but "Metz/Nancy" there.
        featuredAirports.add(new Airport("ETZ", "Metz"));
        // Montréal uses the code YMQ here, while the full list has it under YUL.
        featuredAirports.add(new Airport("YMQ", "Montréal"));
        featuredAirports.add(new Airport("MPL", "Montpellier"));
        featuredAirports.add(new Airport("MLH", "Mulhouse"));
        featuredAirports.add(new Airport("NCE", "Nice"));
        featuredAirports.add(new Airport("ORN", "Oran"));
        featuredAirports.add(new Airport("PAR", "Paris"));
        featuredAirports.add(new Airport("QSF", "Setif"));
        featuredAirports.add(new Airport("TLM", "Tlemcen"));
        featuredAirports.add(new Airport("TLS", "Toulouse"));
    }
}
