/*
 * Holds one process-wide booking in progress: route, dates, trip type, cabin class, passenger
 * counts, traveller identity, contact, payment, selected flight and day indices, and an image.
 * Booking screen listeners read and write it through booking.session. Setters store values as
 * given with no checks, and fields stay null or 0 until set. BookingSubmitListener treats a null
 * airport or date, or a class of 0 or below, as not yet chosen.
 */
package lormelix.app.booking;

import android.graphics.Bitmap;

public class BookingState {
  private String airlineCode;
  private String lastName;
  private String email;
  /**
   * Null until a date is picked, and a null value blocks submission.
   */
  private BookingDate departureDate;
  /**
   * Only required for submission when roundTrip is true.
   */
  private BookingDate returnDate;
  private String departureAirport;
  private String arrivalAirport;
  private String departureCity;
  private String arrivalCity;
  private String departureDescription;
  private String arrivalDescription;
  private boolean roundTrip;
  /**
   * Defaults to 0, which the submit check rejects as no class chosen. BookingSelectClassListener
   * passes one-based numbers starting at 1.
   */
  private int cabinClass;
  /**
   * The three passenger counts default to 0 and are written from the number picker dialog.
   */
  private int adults;
  private int children;
  private int infants;
  /**
   * The single shared instance, created lazily by getInstance and kept for the life of the
   * process.
   */
  private static BookingState instance = null;
  private String sessionId;
  private String nationality;
  private String phoneCode;
  private String passport;
  private String fidelityNumber;
  private String phoneNumber;
  private String paymentMethod;
  /**
   * The day and flight indices are plain ints with no range checks here.
   */
  private int departureDayIndex;
  private int title;
  private int flightIndex;
  private int returnDayIndex;
  private String firstName;
  private String language;
  private String outboundTime;
  private Bitmap bitmap;

  /**
   * Public, so callers can reset or read it directly; tickEveryFourth advances it on each call.
   */
  public int counter = 0;

  /**
   * Private, so getInstance is the only way to obtain the state.
   */
  private BookingState() { }

  /**
   * Creates the instance on the first call and returns that same object on every later call, so
   * all screens share one state.
   */
  public static BookingState getInstance() {
    if(instance == null) {
      instance = new BookingState();
    }
    return(instance);
  }

  public int getCabinClass() {
    return this.cabinClass;
  }

  public boolean isRoundTrip() {
    return this.roundTrip;
  }

  public Bitmap getBitmap() {
    return this.bitmap;
  }

  public void setAdults(int adults) {
    this.adults = adults;
  }

  public void setDepartureDate(BookingDate departureDate) {
    this.departureDate = departureDate;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setPaymentMethod(String method) {
    this.paymentMethod = method;
  }

  public void setRoundTrip(boolean roundTrip) {
    this.roundTrip = roundTrip;
  }

  public int getAdults() {
    return this.adults;
  }

  public void setFirstName(String name) {
    this.firstName = name;
  }

  public void setReturnDate(BookingDate returnDate) {
    this.returnDate = returnDate;
  }

  public void setChildren(int children) {
    this.children = children;
  }

  public int getChildren() {
    return this.children;
  }

  public void setInfants(int infants) {
    this.infants = infants;
  }

  public int getInfants() {
    return this.infants;
  }

  public void setAirlineCode(String airlineCode) {
    this.airlineCode = airlineCode;
  }

  public void setFlightIndex(int index)
  {
    this.flightIndex = index;
  }

  // True on every fourth call (the 2nd, 6th, 10th, ...).
  public boolean tickEveryFourth() {
    boolean result;
    // Tests the value before incrementing it. With the counter at 0 the call returns false, at 1
    // it returns true, and the next true comes when it reaches 5.
    result = this.counter % 4 == 1;
    this.counter += 1;
    return result;
  }

  public void setSessionId(String session) {
    this.sessionId = session;
  }

  public void setTitle(int title) {
    this.title = title;
  }

  public String getPaymentMethod() {
    return this.paymentMethod;
  }

  public void setPhoneCode(String code) {
    this.phoneCode = code;
  }

  public void setDepartureDayIndex(int index) {
    this.departureDayIndex = index;
  }

  public int getFlightIndex()
  {
    return this.flightIndex;
  }

  public void setNationality(String code) {
    this.nationality = code;
  }

  public void setReturnDayIndex(int index) {
    this.returnDayIndex = index;
  }

  public int getTitle() {
    return this.title;
  }

  public void setCabinClass(int cabinClass) {
    this.cabinClass = cabinClass;
  }

  public void setPassport(String passport) {
    this.passport = passport;
  }

  public String getFirstName() {
    return this.firstName;
  }

  public void setFidelityNumber(String fidelityNumber) {
    this.fidelityNumber = fidelityNumber;
  }

  public String getAirlineCode() {
    return this.airlineCode;
  }

  public void setLastName(String name) {
    this.lastName = name;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPhoneCode() {
    return this.phoneCode;
  }

  public void setOutboundTime(String time) {
    this.outboundTime = time;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getNationality() {
    return this.nationality;
  }

  public void setDepartureAirport(String airport) {
    this.departureAirport = airport;
  }

  public String getPassport() {
    return this.passport;
  }

  public void setArrivalAirport(String name) {
    this.arrivalAirport = name;
  }

  public String getFidelityNumber() {
    return this.fidelityNumber;
  }

  public void setDepartureCity(String city) {
    this.departureCity = city;
  }

  public String getLastName() {
    return this.lastName;
  }

  public void setArrivalCity(String city) {
    this.arrivalCity = city;
  }

  public String getEmail() {
    return this.email;
  }

  public int getDepartureDayIndex() {
    return this.departureDayIndex;
  }

  public int getReturnDayIndex() {
    return this.returnDayIndex;
  }

  public BookingDate getDepartureDate() {
    return this.departureDate;
  }

  public BookingDate getReturnDate() {
    return this.returnDate;
  }

  /**
   * Gives roundTrip as an int: 1 for round trip, 0 for one way.
   */
  public int getRoundTripFlag() {
    return this.roundTrip ? 1 : 0;
  }

  /**
   * Null until an airport is chosen. Both airport click listeners check this to decide whether to
   * send "dontLookAt".
   */
  public String getDepartureAirport() {
    return this.departureAirport;
  }

  public String getArrivalAirport() {
    return this.arrivalAirport;
  }

  public String getDepartureCity() {
    return this.departureCity;
  }

  public String getArrivalCity() {
    return this.arrivalCity;
  }

  public void setDepartureDescription(String description) {
    this.departureDescription = description;
  }

  public String getDepartureDescription() {
    return this.departureDescription;
  }

  public void setArrivalDescription(String description) {
    this.arrivalDescription = description;
  }

  public String getArrivalDescription() {
    return this.arrivalDescription;
  }

  public void setPhoneNumber(String number) {
    this.phoneNumber = number;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }
}
