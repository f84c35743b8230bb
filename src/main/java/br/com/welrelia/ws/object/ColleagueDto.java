/*
 * Holds one colleague's account data as Gson reads and writes it: identity and login, mail and
 * language, up to five area ids, role flags, and session and storage values. Gson builds it
 * through the empty constructor from the key in each @SerializedName. The two-argument constructor
 * fills only colleagueId and colleagueName and leaves every other field null. No accessor
 * validates or converts anything, so each field round-trips as received and any of them may be
 * null.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class ColleagueDto implements Serializable {

	/**
	 * Stream version id; keep it unchanged while the field set stays compatible, or older
	 * serialized instances fail to load.
	 */
	private static final long serialVersionUID = 5092576772433520323L;

	@SerializedName("active")
	private Boolean active;

	@SerializedName("adminUser")
	private Boolean adminUser;

	/**
	 * area1Id to area5Id are five independent slots with no order enforced; an unused slot reads
	 * as null, not 0.
	 */
	@SerializedName("area1Id")
	private Integer area1Id;

	@SerializedName("area2Id")
	private Integer area2Id;

	@SerializedName("area3Id")
	private Integer area3Id;

	@SerializedName("area4Id")
	private Integer area4Id;

	@SerializedName("area5Id")
	private Integer area5Id;

	/**
	 * Gson also accepts a JSON number for this String field and stores its text, so 42 becomes
	 * "42".
	 */
	@SerializedName("colleagueId")
	private String colleagueId;

	@SerializedName("colleagueName")
	private String colleagueName;

	/**
	 * Key and field both spell colleaguebackground with a lower-case b, so the JSON must use
	 * exactly that spelling.
	 */
	@SerializedName("colleaguebackground")
	private String colleaguebackground;

	/**
	 * Long, unlike the Integer area ids; a value past the long range fails parsing of the whole
	 * object.
	 */
	@SerializedName("companyId")
	private Long companyId;

	@SerializedName("currentProject")
	private String currentProject;

	@SerializedName("defaultLanguage")
	private String defaultLanguage;

	@SerializedName("dialectId")
	private String dialectId;

	@SerializedName("ecmVersion")
	private String ecmVersion;

	/**
	 * Null when the key is absent; unboxing it straight into a boolean throws
	 * NullPointerException.
	 */
	@SerializedName("emailHtml")
	private Boolean emailHtml;

	@SerializedName("especializationArea")
	private String especializationArea;

	@SerializedName("extensionNr")
	private String extensionNr;

	@SerializedName("gedUser")
	private Boolean gedUser;

	@SerializedName("groupId")
	private String groupId;

	@SerializedName("guestUser")
	private Boolean guestUser;

	@SerializedName("homePage")
	private String homePage;

	@SerializedName("login")
	private String login;

	@SerializedName("mail")
	private String mail;

	/**
	 * Float keeps about seven significant digits, so 123456789 reads back as 123456792.
	 */
	@SerializedName("maxPrivateSize")
	private Float maxPrivateSize;

	@SerializedName("menuConfig")
	private Integer menuConfig;

	@SerializedName("newsPublisher")
	private Boolean newsPublisher;

	@SerializedName("nominalUser")
	private Boolean nominalUser;

	/**
	 * Like every field here, it is written into the JSON whenever it is non-null, since default
	 * Gson settings include all non-transient fields.
	 */
	@SerializedName("passwd")
	private String passwd;

	@SerializedName("photoPath")
	private String photoPath;

	/**
	 * Integer comparison with == checks identity, so two equal values above 127 may compare
	 * unequal; use equals.
	 */
	@SerializedName("rowId")
	private Integer rowId;

	@SerializedName("sessionId")
	private String sessionId;

	@SerializedName("volumeId")
	private String volumeId;

	/**
	 * Used by Gson, which then fills fields from the JSON; every field starts null.
	 */
	public ColleagueDto() {
	}

	/**
	 * Fills only the two identity fields; all others stay null until set, so new
	 * ColleagueDto("u1", "Name") serializes to just colleagueId and colleagueName, because Gson
	 * skips null fields by default.
	 */
	public ColleagueDto(String colleagueId, String colleagueName) {
		this.colleagueId = colleagueId;
		this.colleagueName = colleagueName;
	}

	public Boolean getActive() {
		return active;
	}

	public Boolean getAdminUser() {
		return adminUser;
	}

	public Integer getArea1Id() {
		return area1Id;
	}

	public Integer getArea2Id() {
		return area2Id;
	}

	public Integer getArea3Id() {
		return area3Id;
	}

	public Integer getArea4Id() {
		return area4Id;
	}

	public Integer getArea5Id() {
		return area5Id;
	}

	public String getColleagueId() {
		return colleagueId;
	}

	public String getColleagueName() {
		return colleagueName;
	}

	public String getColleaguebackground() {
		return colleaguebackground;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public String getCurrentProject() {
		return currentProject;
	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public String getDialectId() {
		return dialectId;
	}

	public String getEcmVersion() {
		return ecmVersion;
	}

	public Boolean getEmailHtml() {
		return emailHtml;
	}

	public String getEspecializationArea() {
		return especializationArea;
	}

	public String getExtensionNr() {
		return extensionNr;
	}

	public Boolean getGedUser() {
		return gedUser;
	}

	public String getGroupId() {
		return groupId;
	}

	public Boolean getGuestUser() {
		return guestUser;
	}

	public String getHomePage() {
		return homePage;
	}

	public String getLogin() {
		return login;
	}

	public String getMail() {
		return mail;
	}

	public Float getMaxPrivateSize() {
		return maxPrivateSize;
	}

	public Integer getMenuConfig() {
		return menuConfig;
	}

	public Boolean getNewsPublisher() {
		return newsPublisher;
	}

	public Boolean getNominalUser() {
		return nominalUser;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public Integer getRowId() {
		return rowId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getVolumeId() {
		return volumeId;
	}

	/**
	 * Accepts null, which then reads back as null rather than false.
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setAdminUser(Boolean adminUser) {
		this.adminUser = adminUser;
	}

	public void setArea1Id(Integer area1Id) {
		this.area1Id = area1Id;
	}

	public void setArea2Id(Integer area2Id) {
		this.area2Id = area2Id;
	}

	public void setArea3Id(Integer area3Id) {
		this.area3Id = area3Id;
	}

	public void setArea4Id(Integer area4Id) {
		this.area4Id = area4Id;
	}

	public void setArea5Id(Integer area5Id) {
		this.area5Id = area5Id;
	}

	public void setColleagueId(String colleagueId) {
		this.colleagueId = colleagueId;
	}

	public void setColleagueName(String colleagueName) {
		this.colleagueName = colleagueName;
	}

	public void setColleaguebackground(String colleaguebackground) {
		this.colleaguebackground = colleaguebackground;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setCurrentProject(String currentProject) {
		this.currentProject = currentProject;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public void setDialectId(String dialectId) {
		this.dialectId = dialectId;
	}

	public void setEcmVersion(String ecmVersion) {
		this.ecmVersion = ecmVersion;
	}

	public void setEmailHtml(Boolean emailHtml) {
		this.emailHtml = emailHtml;
	}

	public void setEspecializationArea(String especializationArea) {
		this.especializationArea = especializationArea;
	}

	public void setExtensionNr(String extensionNr) {
		this.extensionNr = extensionNr;
	}

	public void setGedUser(Boolean gedUser) {
		this.gedUser = gedUser;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGuestUser(Boolean guestUser) {
		this.guestUser = guestUser;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMaxPrivateSize(Float maxPrivateSize) {
		this.maxPrivateSize = maxPrivateSize;
	}

	public void setMenuConfig(Integer menuConfig) {
		this.menuConfig = menuConfig;
	}

	public void setNewsPublisher(Boolean newsPublisher) {
		this.newsPublisher = newsPublisher;
	}

	public void setNominalUser(Boolean nominalUser) {
		this.nominalUser = nominalUser;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

}
