/*
 * Holds a list of Country entries that the whole process shares, each pairing a French display
 * name with a two-letter ISO 3166-1 alpha-2 code. The static initializer fills it once, when the
 * class is first used, and readers take the entries in the order they were added. The first three
 * entries are French nationality adjectives placed ahead of the rest. The others follow the order
 * of their French names as a reader would sort them, with accented initials placed among the plain
 * letters.
 */
package lormelix.app.model;

import java.util.ArrayList;

/**
 * Has no instance state; every use goes through the static field, so no instance is ever needed.
 */
public class Countries {
    /**
     * final fixes only the reference. The list itself stays mutable and is shared by the whole
     * process, so an add or remove anywhere changes it for every later reader.
     */
    public static final ArrayList<Country> countries;

    static {
        // The JVM runs this block once, under the class initialization lock, so every reader sees
        // the finished list. Later changes through the public field are not synchronized, since
        // ArrayList has no locking of its own.
        countries = new ArrayList();
        
        // These three come first, apart from the alphabetical block, so they head any list shown
        // in this order. Their codes are not repeated further down.
        countries.add(new Country("Algérienne", "DZ"));
        countries.add(new Country("Française", "FR"));
        countries.add(new Country("Canadienne", "CA"));

        // From here entries follow the French name, not the code. For example, "Afrique Du Sud"
        // with ZA sits near the top and "Allemagne" with DE sits under A, so the code order cannot
        // be used to locate an entry.
        countries.add(new Country("Afghanistan", "AF"));
        countries.add(new Country("Afrique Du Sud", "ZA"));
        countries.add(new Country("Albanie", "AL"));
        countries.add(new Country("Allemagne", "DE"));
        countries.add(new Country("Andorre", "AD"));
        countries.add(new Country("Angola", "AO"));
        countries.add(new Country("Anguilla", "AI"));
        countries.add(new Country("Antarctique", "AQ"));
        countries.add(new Country("Antigua-Et-Barbuda", "AG"));
        countries.add(new Country("Arabie Saoudite", "SA"));
        countries.add(new Country("Argentine", "AR"));
        countries.add(new Country("Arménie", "AM"));
        countries.add(new Country("Aruba", "AW"));
        countries.add(new Country("Australie", "AU"));
        countries.add(new Country("Autriche", "AT"));
        // Accented letters are written directly in the source, so they are only correct if the
        // compiler reads the file in the encoding it was saved in.
        countries.add(new Country("Azerbaïdjan", "AZ"));
        countries.add(new Country("Bahamas", "BS"));
        countries.add(new Country("Bahreïn", "BH"));
        countries.add(new Country("Bangladesh", "BD"));
        countries.add(new Country("Barbade", "BB"));
        countries.add(new Country("Belarus", "BY"));
        countries.add(new Country("Belgique", "BE"));
        countries.add(new Country("Belize", "BZ"));
        countries.add(new Country("Bénin", "BJ"));
        countries.add(new Country("Bermudes", "BM"));
        countries.add(new Country("Bhoutan", "BT"));
        countries.add(new Country("Bolivie", "BO"));
        countries.add(new Country("Botswana", "BW"));
        countries.add(new Country("Brésil", "BR"));
        countries.add(new Country("Brunéi", "BN"));
        countries.add(new Country("Bulgarie", "BG"));
        countries.add(new Country("Burkina Faso", "BF"));
        countries.add(new Country("Burundi", "BI"));
        countries.add(new Country("Cambodge", "KH"));
        countries.add(new Country("Cameroun", "CM"));
        countries.add(new Country("Cap-Vert", "CV"));
        countries.add(new Country("Chili", "CL"));
        countries.add(new Country("Chine", "CN"));
        countries.add(new Country("Chypre", "CY"));
        countries.add(new Country("Cité Du Vatican", "VA"));
        countries.add(new Country("Cocos / Keeling", "CC"));
        countries.add(new Country("Colombie", "CO"));
        countries.add(new Country("Comores", "KM"));
        countries.add(new Country("Congo", "CG"));
        // The comma is part of the name. Any text built by joining names with commas will show an
        // extra separator for this entry.
        countries.add(new Country("Congo, République Démocratique", "CD"));
        countries.add(new Country("Corée", "KR"));
        countries.add(new Country("Costa Rica", "CR"));
        countries.add(new Country("Côte D'Ivoire", "CI"));
        countries.add(new Country("Croatie", "HR"));
        countries.add(new Country("Cuba", "CU"));
        countries.add(new Country("Danemark", "DK"));
        countries.add(new Country("Djibouti", "DJ"));
        countries.add(new Country("Dominique", "DM"));
        // "Egypte" has no accent, but "Émirats Arabes Unis" does and is still placed between "El
        // Salvador" and "Equateur". Sorting with String.compareTo would move it after "Zambie",
        // because 'É' (0xC9) is greater than 'Z' (0x5A), and the same goes for the other accented
        // initials.
        countries.add(new Country("Egypte", "EG"));
        countries.add(new Country("El Salvador", "SV"));
        countries.add(new Country("Émirats Arabes Unis", "AE"));
        countries.add(new Country("Equateur", "EC"));
        countries.add(new Country("Espagne", "ES"));
        countries.add(new Country("Estonie", "EE"));
        countries.add(new Country("États-Unis", "US"));
        countries.add(new Country("Éthiopie", "ET"));
        countries.add(new Country("Fidji", "FJ"));
        countries.add(new Country("Finlande", "FI"));
        countries.add(new Country("Gabon", "GA"));
        countries.add(new Country("Gambie", "GM"));
        countries.add(new Country("Géorgie", "GE"));
        countries.add(new Country("Ghana", "GH"));
        countries.add(new Country("Gibraltar", "GI"));
        countries.add(new Country("Grèce", "GR"));
        countries.add(new Country("Grenade", "GD"));
        countries.add(new Country("Groenland", "GL"));
        countries.add(new Country("Guadeloupe", "GP"));
        countries.add(new Country("Guam", "GU"));
        countries.add(new Country("Guatemala", "GT"));
        countries.add(new Country("Guinée", "GN"));
        countries.add(new Country("Guinée Équatoriale", "GQ"));
        countries.add(new Country("Guyana", "GY"));
        countries.add(new Country("Guyane Française", "GF"));
        countries.add(new Country("Haïti", "HT"));
        countries.add(new Country("Honduras", "HN"));
        countries.add(new Country("Hong Kong", "HK"));
        countries.add(new Country("Hongrie", "HU"));
        countries.add(new Country("Inde", "IN"));
        countries.add(new Country("Indonésie", "ID"));
        countries.add(new Country("Irak", "IQ"));
        countries.add(new Country("Iran", "IR"));
        countries.add(new Country("Italie", "IT"));
        countries.add(new Country("Irlande", "IE"));
        countries.add(new Country("Islande", "IS"));
        countries.add(new Country("Jamaïque", "JM"));
        countries.add(new Country("Japon", "JP"));
        countries.add(new Country("Jordanie", "JO"));
        countries.add(new Country("Kazakhstan", "KZ"));
        countries.add(new Country("Kenya", "KE"));
        countries.add(new Country("Kirghizistan", "KG"));
        countries.add(new Country("Kiribati", "KI"));
        countries.add(new Country("Koweït", "KW"));
        countries.add(new Country("Lesotho", "LS"));
        countries.add(new Country("Lettonie", "LV"));
        countries.add(new Country("Liban", "LB"));
        countries.add(new Country("Liberia", "LR"));
        countries.add(new Country("Libye", "LY"));
        countries.add(new Country("Liechtenstein", "LI"));
        countries.add(new Country("Lituanie", "LT"));
        countries.add(new Country("Luxembourg", "LU"));
        countries.add(new Country("Macao", "MO"));
        countries.add(new Country("Madagascar", "MG"));
        countries.add(new Country("Malaisie", "MY"));
        countries.add(new Country("Malawi", "MW"));
        countries.add(new Country("Maldives", "MV"));
        countries.add(new Country("Mali", "ML"));
        countries.add(new Country("Malte", "MT"));
        countries.add(new Country("Maroc", "MA"));
        countries.add(new Country("Martinique", "MQ"));
        countries.add(new Country("Maurice", "MU"));
        countries.add(new Country("Mauritanie", "MR"));
        countries.add(new Country("Mayotte", "YT"));
        countries.add(new Country("Mexique", "MX"));
        countries.add(new Country("Micronésie", "FM"));
        countries.add(new Country("Monaco", "MC"));
        countries.add(new Country("Mongolie", "MN"));
        countries.add(new Country("Mozambique", "MZ"));
        // "NA" is an ordinary two-letter string, so code that treats "NA" or "null" text as a
        // missing value would lose this entry.
        countries.add(new Country("Namibie", "NA"));
        countries.add(new Country("Népal", "NP"));
        countries.add(new Country("Nicaragua", "NI"));
        // A search for "Niger" matches both this entry and "Nigeria" when it uses contains rather
        // than equals.
        countries.add(new Country("Niger", "NE"));
        countries.add(new Country("Nigeria", "NG"));
        countries.add(new Country("Norvège", "NO"));
        countries.add(new Country("Nouvelle-Calédonie", "NC"));
        countries.add(new Country("Oman", "OM"));
        countries.add(new Country("Ouganda", "UG"));
        countries.add(new Country("Ouzbékistan", "UZ"));
        countries.add(new Country("Pakistan", "PK"));
        countries.add(new Country("Palau", "PW"));
        countries.add(new Country("Panama", "PA"));
        countries.add(new Country("Paraguay", "PY"));
        // The code comes from the standard, not from the French name, so "Pays-Bas" is NL and
        // "Royaume-Uni" below is GB. Code lookups must use the stored code.
        countries.add(new Country("Pays-Bas", "NL"));
        countries.add(new Country("Pérou", "PE"));
        countries.add(new Country("Philippines", "PH"));
        countries.add(new Country("Pologne", "PL"));
        countries.add(new Country("Polynésie Française", "PF"));
        countries.add(new Country("Portugal", "PT"));
        countries.add(new Country("Puerto Rico", "PR"));
        countries.add(new Country("Qatar", "QA"));
        countries.add(new Country("République Tchèque", "CZ"));
        countries.add(new Country("Réunion", "RE"));
        countries.add(new Country("Roumanie", "RO"));
        countries.add(new Country("Royaume-Uni", "GB"));
        countries.add(new Country("Russie", "RU"));
        countries.add(new Country("Rwanda", "RW"));
        countries.add(new Country("Sahara Occidental", "EH"));
        countries.add(new Country("Sénégal", "SN"));
        countries.add(new Country("Seychelles", "SC"));
        countries.add(new Country("Sierra Leone", "SL"));
        countries.add(new Country("Singapour", "SG"));
        countries.add(new Country("Slovaquie", "SK"));
        countries.add(new Country("Slovénie", "SI"));
        countries.add(new Country("Somalie", "SO"));
        countries.add(new Country("Soudan", "SD"));
        countries.add(new Country("Sri Lanka", "LK"));
        countries.add(new Country("Suède", "SE"));
        countries.add(new Country("Suisse", "CH"));
        countries.add(new Country("Syrie", "SY"));
        countries.add(new Country("Taiwan", "TW"));
        countries.add(new Country("Tanzanie", "TZ"));
        countries.add(new Country("Tchad", "TD"));
        countries.add(new Country("Thaïlande", "TH"));
        countries.add(new Country("Togo", "TG"));
        countries.add(new Country("Tunisie", "TN"));
        countries.add(new Country("Turkménistan", "TM"));
        countries.add(new Country("Turquie", "TR"));
        countries.add(new Country("Tuvalu", "TV"));
        countries.add(new Country("Ukraine", "UA"));
        countries.add(new Country("Uruguay", "UY"));
        countries.add(new Country("Vanuatu", "VU"));
        countries.add(new Country("Venezuela", "VE"));
        countries.add(new Country("Vietnam", "VN"));
        countries.add(new Country("Yémen", "YE"));
        // The last entry. Anything added after this runs outside the static block and changes the
        // list for every class that reads it later.
        countries.add(new Country("Zambie", "ZM"));
    }
}
