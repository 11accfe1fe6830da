package com.syrerio.agentmgr.resources;

import java.util.Date;

/**
 * This class provides methods to handle the different endpoint types in the
 * distributed environment.
 */
public class EndpointDescription {

	/**
	 * <code>TYPE_Unknown</code> Constant used for the OSType field for an
	 * unknown endpoint type.
	 * */
	public static final int TYPE_Unknown = 0;

	/**
	 * <code>TYPE_Other</code> Constant used for the OSType field for an other
	 * type of endpoint.
	 * */
	public static final int TYPE_Other = 1;

	/**
	 * <code>TYPE_MACOS</code> Constant used for the OSType field for a MAC OS
	 * endpoint.
	 * */
	public static final int TYPE_MACOS = 2;

	/**
	 * <code>TYPE_ATTUNIX</code> Constant used for the OSType field for an
	 * Attunix endpoint.
	 * */
	public static final int TYPE_ATTUNIX = 3;

	/**
	 * <code>TYPE_DGUX</code> Constant used for the OSType field for a DGUX platform
	 * endpoint.
	 * */
	public static final int TYPE_DGUX = 4;

	/**
	 * <code>TYPE_DECNT</code> Constant used for the OSType field for a DEC NT
	 * endpoint.
	 * */
	public static final int TYPE_DECNT = 5;

	/**
	 * <code>TYPE_Tru64_UNIX</code> Constant used for the OSType field for a
	 * Tru64 UNIX endpoint.
	 * */
	public static final int TYPE_Tru64_UNIX = 6;

	/**
	 * <code>TYPE_OpenVMS</code> Constant used for the OSType field for an
	 * OpenVMS endpoint.
	 * */
	public static final int TYPE_OpenVMS = 7;

	/**
	 * <code>TYPE_HPUX</code> Constant used for the OSType field for an HP/UX
	 * endpoint.
	 * */
	public static final int TYPE_HPUX = 8;

	/**
	 * <code>TYPE_AIX</code> Constant used for the OSType field for an AIX
	 * endpoint.
	 * */
	public static final int TYPE_AIX = 9;

	/**
	 * <code>TYPE_MVS</code> Constant used for the OSType field for an MVS
	 * endpoint.
	 * */
	public static final int TYPE_MVS = 10;

	/**
	 * <code>TYPE_OS400</code> Constant used for the OSType field for an
	 * OS/400 endpoint.
	 * */
	public static final int TYPE_OS400 = 11;

	/**
	 * <code>TYPE_OS_2</code> Constant used for the OSType field for an OS/2
	 * endpoint.
	 * */
	public static final int TYPE_OS_2 = 12;

	/**
	 * <code>TYPE_JavaVM</code> Constant used for the OSType field for a
	 * Java VM endpoint.
	 * */
	public static final int TYPE_JavaVM= 13;

	/**
	 * <code>TYPE_MSDOS</code> Constant used for the OSType field for a MS-DOS
	 * endpoint.
	 * */
	public static final int TYPE_MSDOS = 14;

	/**
	 * <code>TYPE_WIN3x</code> Constant used for the OSType field for a
	 * Windows 3.x endpoint.
	 * */
	public static final int TYPE_WIN3x = 15;

	/**
	 * <code>TYPE_WIN95</code> Constant used for the OSType field for a
	 * Windows 95 endpoint.
	 * */
	public static final int TYPE_WIN95 = 16;

	/**
	 * <code>TYPE_WIN98</code> Constant used for the OSType field for a
	 * Windows 98 endpoint.
	 * */
	public static final int TYPE_WIN98 = 17;

	/**
	 * <code>TYPE_WINNT</code> Constant used for the OSType field for a
	 * Windows NT endpoint.
	 * */
	public static final int TYPE_WINNT = 18;

	/**
	 * <code>TYPE_WINCE</code> Constant used for the OSType field for a
	 * Windows CE endpoint.
	 * */
	public static final int TYPE_WINCE = 19;

	/**
	 * <code>TYPE_NCR3000</code> Constant used for the OSType field for a
	 * NCR 3000 endpoint.
	 * */
	 public static final int TYPE_NCR3000 = 20;

	/**
	 * <code>TYPE_NetWare</code> Constant used for the OSType field for a
	 * NetWare endpoint.
	 * */
	 public static final int TYPE_NetWare = 21;

	/**
	 * <code>TYPE_OSF</code> Constant used for the OSType field for an OSF
	 * endpoint.
	 * */
	 public static final int TYPE_OSF = 22;

	/**
	 * <code>TYPE_DC_OS</code> Constant used for the OSType field for a
	 * DC OS endpoint.
	 * */
	 public static final int TYPE_DC_OS = 23;

	/**
	 * <code>TYPE_Reliant_UNIX</code> Constant used for the OSType field for a
	 * Reliant UNIX endpoint.
	 * */
	 public static final int TYPE_Reliant_UNIX = 24;

	/**
	 * <code>TYPE_SCO_UnixWare</code> Constant used for the OSType field for a
	 * SCO UNIX Ware endpoint.
	 * */
	 public static final int TYPE_SCO_UnixWare = 25;

	/**
	 * <code>TYPE_SCO_OpenServer</code> Constant used for the OSType field for a
	 * SCO OpenServer endpoint.
	 * */
	 public static final int TYPE_SCO_OpenServer = 26;

	/**
	 * <code>TYPE_Sequent</code> Constant used for the OSType field for a
	 * Sequent endpoint.
	 * */
	 public static final int TYPE_Sequent = 27;

	/**
	 * <code>TYPE_IRIX</code> Constant used for the OSType field for an IRIX
	 * endpoint.
	 * */
	 public static final int TYPE_IRIX = 28;

	/**
	 * <code>TYPE_Solaris</code> Constant used for the OSType field for a
	 * Solaris endpoint.
	 * */
	 public static final int TYPE_Solaris = 29;

	/**
	 * <code>TYPE_SunOS</code> Constant used for the OSType field for a
	 * SunOS endpoint.
	 * */
	 public static final int TYPE_SunOS = 30;

	/**
	 * <code>TYPE_U6000</code> Constant used for the OSType field for a
	 * U6000 endpoint.
	 * */
	 public static final int TYPE_U6000 = 31;

	/**
	 * <code>TYPE_ASERIES</code> Constant used for the OSType field for an
	 * ASERIES endpoint.
	 * */
	 public static final int TYPE_ASERIES = 32;

	/**
	 * <code>TYPE_TandemNSK</code> Constant used for the OSType field for a
	 * Tandem NSK endpoint.
	 * */
	 public static final int TYPE_TandemNSK = 33;

	/**
	 * <code>TYPE_TandemNT</code> Constant used for the OSType field for a
	 * Tandem NT endpoint.
	 * */
	 public static final int TYPE_TandemNT = 34;

	/**
	 * <code>TYPE_BS2000</code> Constant used for the OSType field for a
	 * BS 2000 endpoint.
	 * */
	 public static final int TYPE_BS2000 = 35;

	/**
	 * <code>TYPE_LINUX</code> Constant used for the OSType field for a
	 * Linux endpoint.
	 * */
	 public static final int TYPE_LINUX = 36;

	/**
	 * <code>TYPE_Lynx</code> Constant used for the OSType field for a
	 * Lynx endpoint.
	 * */
	 public static final int TYPE_Lynx = 37;

	/**
	 * <code>TYPE_XENIX</code> Constant used for the OSType field for a
	 * XENIX endpoint.
	 * */
	 public static final int TYPE_XENIX = 38;

	/**
	 * <code>TYPE_VM_ESA</code> Constant used for the OSType field for a
	 * VM ESA endpoint.
	 * */
	 public static final int TYPE_VM_ESA = 39;

	/**
	 * <code>TYPE_Interactive_UNIX</code> Constant used for the OSType field
	 * for a Interactive UNIX endpoint.
	 * */
	 public static final int TYPE_Interactive_UNIX = 40;

	/**
	 * <code>TYPE_BSDUNIX</code> Constant used for the OSType field for a
	 * BSD UNIX endpoint.
	 * */
	 public static final int TYPE_BSDUNIX = 41;

	/**
	 * <code>TYPE_FreeBSD</code> Constant used for the OSType field for a
	 * FreeBSD endpoint.
	 * */
	 public static final int TYPE_FreeBSD = 42;

	/**
	 * <code>TYPE_NetBSD</code> Constant used for the OSType field for a
	 * NetBSD endpoint.
	 * */
	 public static final int TYPE_NetBSD = 43;

	/**
	 * <code>TYPE_GNU_Hurd</code> Constant used for the OSType field for a
	 * GNU Hurd endpoint.
	 * */
	 public static final int TYPE_GNU_Hurd = 44;

	/**
	 * <code>TYPE_OS9</code> Constant used for the OSType field for an
	 * OS-9 endpoint.
	 * */
	 public static final int TYPE_OS9 = 45;

	/**
	 * <code>TYPE_MACH_Kernel</code> Constant used for the OSType field for a
	 * MACH Kernel endpoint.
	 * */
	 public static final int TYPE_MACH_Kernel = 46;

	/**
	 * <code>TYPE_Inferno</code> Constant used for the OSType field for an
	 * Inferno endpoint.
	 * */
	 public static final int TYPE_Inferno = 47;

	/**
	 * <code>TYPE_QNX</code> Constant used for the OSType field for a
	 * QNX endpoint.
	 * */
	 public static final int TYPE_QNX = 48;

	/**
	 * <code>TYPE_EPOC</code> Constant used for the OSType field for an
	 * EPOC endpoint.
	 * */
	 public static final int TYPE_EPOC = 49;

	/**
	 * <code>TYPE_IxWorks</code> Constant used for the OSType field for an
	 * IxWorks endpoint.
	 * */
	 public static final int TYPE_IxWorks = 50;

	/**
	 * <code>TYPE_VxWorks</code> Constant used for the OSType field for a
	 * VxWorks endpoint.
	 * */
	 public static final int TYPE_VxWorks = 51;

	/**
	 * <code>TYPE_MiNT</code> Constant used for the OSType field for a
	 * MiNT endpoint.
	 * */
	 public static final int TYPE_MiNT = 52;

	/**
	 * <code>TYPE_BeOS</code> Constant used for the OSType field for a
	 * BeOS endpoint.
	 * */
	 public static final int TYPE_BeOS = 53;

	/**
	 * <code>TYPE_HP_MPE</code> Constant used for the OSType field for an
	 * HP MPE endpoint.
	 * */
	 public static final int TYPE_HP_MPE = 54;

	/**
	 * <code>TYPE_NextStep</code> Constant used for the OSType field for a
	 * NextStep endpoint.
	 * */
	 public static final int TYPE_NextStep = 55;

	/**
	 * <code>TYPE_PalmPilot</code> Constant used for the OSType field for a
	 * PalmPilot endpoint.
	 * */
	 public static final int TYPE_PalmPilot = 56;

	/**
	 * <code>TYPE_Rhapsody</code> Constant used for the OSType field for a
	 * Rhapsody endpoint.
	 * */
	 public static final int TYPE_Rhapsody = 57;

	/**
	 * Constant used for the OSType field for a Windows 2000 endpoint.
	 **/
	 public static final int TYPE_Windows_2000 = 58;

	/**
	 * Constant used for the OSType field for a Dedicated endpoint.
	 **/
	 public static final int TYPE_Dedicated = 59;

	/**
	 * Constant used for the OSType field for an OS/390 endpoint.
	 **/
	 public static final int TYPE_OS_390 = 60;

	/**
	 * Constant used for the OSType field for a VSE endpoint.
	 **/
	 public static final int TYPE_VSE= 61;

	/**
	 * Constant used for the OSType field for a TPF endpoint.
	 **/
	 public static final int TYPE_TPF= 62;

	/**
	 * Constant used for the OSType field for a Windows Me endpoint.
	 **/
	 public static final int TYPE_Windows_Me = 63;

	/**
	 * Constant used for the OSType field for a Caldera Open UNIX endpoint.
	 **/
	 public static final int TYPE_Caldera_Open_UNIX = 64;

	/**
	 * Constant used for the OSType field for an OpenBSD endpoint.
	 **/
	 public static final int TYPE_OpenBSD = 65;

	/**
	 * Constant used for the OSType field for a Not Applicable endpoint.
	 **/
	 public static final int TYPE_Not_Applicable = 66;

	/**
	 * Constant used for the OSType field for a Windows XP endpoint.
	 **/
	 public static final int TYPE_Windows_XP = 67;

	/**
	 * Constant used for the OSArchitecture field if the platform is not known.
	 **/
	public static final int ARCH_UNKNOWN = 0;

	/**
	 * Constant used for the OSArchitecture field if the platform is Intel x86.
	 **/
	public static final int ARCH_X86 = 1;

	/**
	 * Constant used for the OSArchitecture field if the platform is ARM.
	 **/
	public static final int ARCH_ARM = 2;

	/**
	 * Constant used for the OSArchitecture field if the platform is Power.
	 **/
	public static final int ARCH_POWER = 3;

	/**
	 * Constant used for the OSArchitecture field if the platform is PA-RISC.
	 **/
	public static final int ARCH_RISC = 4;

	/**
	 * Constant used for the OSArchitecture field if the platform is SPARC.
	 **/
	public static final int ARCH_SPARC = 5;

	/**
	 * Constant used for the OSArchitecture field if the platform is MIPS.
	 **/
	public static final int ARCH_MIPS = 6;

	/**
	 * Constant used for the OSArchitecture field if the platform is Alpha.
	 **/
	public static final int ARCH_ALPHA = 7;

	/**
	 * Constant used for the OSArchitecture field if the platform is OS/390.
	 **/
	public static final int ARCH_OS_390 = 8;

	/**
	 * Endpoint ID
	 */
	private String endpointID;

	/**
	 * Endpoint ID Format
	 */
	private String endpointIDFormat;

	/**
	 * HostName
	 */
	private String hostName;

	/**
	 * Canonical host name
	 */
	private String canonicalHostName;

	/**
	 * Array of IPInfo
	 */
	private IPInfo[] reportedIPAddress;

	/**
	 * label
	 */
	private String label;

	/**
	 * Device Type
	 */
	private String deviceType;

	/**
	 * OS Type
	 */
	private int osType;

	/**
	 * OS Architecture
	 */
	private int osArchitecture;

	/**
	 * OS Version
	 */
	private int osVersion;

	/**
	 * OS Major Release Number
	 */
	private int osMajorReleaseNum;

	/**
	 * OS Minor Release Number
	 */
	private int osMinorReleaseNum;

	/**
	 * OS Install Date
	 */
	private Date osInstallDate;

	/**
	 * Time Zone Name
	 */
	private String timeZoneName;

	/**
	 * Locale
	 */
	private String locale;

	/**
	 * Is this a mobile endpoint?
	 */
	private boolean isMobile;

	/**
	 * Maps a free-form OS name to one of the TYPE_ constants by case-insensitive substring search,
	 * so "Red Hat Enterprise Linux" and "linux" both give TYPE_LINUX (36). Any text that matches
	 * no branch, including the empty string, gives TYPE_Unknown (0). A null name throws
	 * NullPointerException at toLowerCase.
	 */
	public static int toOsType(String osType)
	{
		// Default value is "unknown"
		int retval = TYPE_Unknown;

		// change to lowercase
		String lOSName = osType.toLowerCase();

		// See if we can map the operating system name
		if (lOSName.indexOf("linux") >= 0)
			retval = TYPE_LINUX;
		else if (lOSName.indexOf("mac") >= 0)
			retval = TYPE_MACOS;
		else if (lOSName.indexOf("windows") >= 0) {
			// Checked in order; the first match wins
			if (lOSName.indexOf("2000") >= 0)
				retval = TYPE_Windows_2000;   // W2K
			else if (lOSName.indexOf("2003") >= 0)
				retval = TYPE_WINNT;   // WNT
			else if (lOSName.indexOf("95") >= 0)
				retval = TYPE_WIN95;
			else if (lOSName.indexOf("98") >= 0)
				retval = TYPE_WIN98;
			else if (lOSName.indexOf("ce") >= 0)
				retval = TYPE_WINCE;
			else if (lOSName.indexOf("me") >= 0)
				retval = TYPE_Windows_Me;
			else if (lOSName.indexOf("nt") >= 0)
				retval = TYPE_WINNT;
			else if (lOSName.indexOf("xp") >= 0)
				retval = TYPE_Windows_XP;
			else
				retval = TYPE_WINNT;  // Default Windows to NT
		}
		else if (lOSName.indexOf("os/2") >= 0)
			retval = TYPE_OS_2;
		else if (lOSName.indexOf("solaris") >= 0)
			retval = TYPE_Solaris;
		else if (lOSName.indexOf("sunos") >= 0)
			retval = TYPE_SunOS;
		else if (lOSName.indexOf("mpe/ix") >= 0)
			retval = TYPE_HP_MPE;
		else if (lOSName.indexOf("hp-ux") >= 0)
			retval = TYPE_HPUX;
		else if (lOSName.indexOf("aix") >= 0)
			retval = TYPE_AIX;
		else if (lOSName.indexOf("os/390") >= 0)
			retval = TYPE_OS_390;
		else if (lOSName.indexOf("freebsd") >= 0)
			retval = TYPE_FreeBSD;
		else if (lOSName.indexOf("irix") >= 0)
			retval = TYPE_IRIX;
		else if (lOSName.indexOf("digital") >= 0)
			retval = TYPE_DGUX;
		else if (lOSName.indexOf("netware") >= 0)
			retval = TYPE_NetWare;
		else if (lOSName.indexOf("osf") >= 0)
			retval = TYPE_OSF;
		else if (lOSName.indexOf("openvms") >= 0)
			retval = TYPE_OpenVMS;

		return(retval);
	}

	/**
	 * Maps a free-form architecture string to one of the ARCH_ constants by case-insensitive
	 * substring search. The first matching branch wins, so "PowerPC" gives ARCH_POWER (3) and
	 * "i686" gives ARCH_X86 (1). Unmatched text, including the empty string, gives ARCH_UNKNOWN
	 * (0), and a null argument throws NullPointerException.
	 */
	public static int toOsArch(String osArch)
	{
		// Default value is "unknown"
		int retval = ARCH_UNKNOWN;

		// change to lowercase
		String lOSArch = osArch.toLowerCase();

		// See if we can map the operating system architecture
		if (lOSArch.indexOf("sparc") >= 0)
			retval = ARCH_SPARC;
		else if ((lOSArch.indexOf("x86") >= 0) || (lOSArch.indexOf("i386") >= 0) || (lOSArch.indexOf("i686") >= 0) || (lOSArch.indexOf("x86_64") >=0) || (lOSArch.indexOf("ia64n") >= 0) || (lOSArch.indexOf("pentium") >= 0))
			retval = ARCH_X86;
		else if ((lOSArch.indexOf("power") >= 0) || (lOSArch.indexOf("powerpc") >= 0) || (lOSArch.indexOf("ppc") >= 0) || (lOSArch.indexOf("ppc64") >= 0) || (lOSArch.indexOf("power_rs") >= 0))
			retval = ARCH_POWER;
		else if ((lOSArch.indexOf("pa-risc2.0") >= 0) || (lOSArch.indexOf("pa_risc2.0") >= 0) || (lOSArch.indexOf("pa-risc") >= 0) || (lOSArch.indexOf("pa_risc") >= 0))
			retval = ARCH_RISC;
		else if (lOSArch.indexOf("mips") >= 0)
			retval = ARCH_MIPS;
		else if (lOSArch.indexOf("alpha") >= 0)
			retval = ARCH_ALPHA;
		else if (lOSArch.indexOf("armv41") >= 0 || lOSArch.indexOf("arm") >= 0)
			retval = ARCH_ARM;
		else if ((lOSArch.indexOf("390") >= 0) || (lOSArch.indexOf("02.10.00") >=
0))
			retval = ARCH_OS_390;
		else if (lOSArch.indexOf("unknown") >= 0)
			retval = ARCH_UNKNOWN;

		return(retval);
	}

	public String toString()
	{
		// All fields go on one line separated by "; ", and the IP addresses follow on indented new
		// lines. Output from this method is text for reading, not a format meant to be parsed.
		StringBuffer buf = new StringBuffer();

		// String fields that were never set are null and print as "null", since concatenation
		// turns null into that text.
		buf.append("Endpoint ID = " + this.endpointID + "; ");
		buf.append("Endpoint ID Format = " + this.endpointIDFormat + "; ");
		buf.append("HostName = " + this.hostName + "; ");
		buf.append("Canonical Host Name = " + this.canonicalHostName + "; ");
		buf.append("Label = " + this.label + "; ");
		buf.append("Device Type = " + this.deviceType + "; ");
		// The OS type and architecture print as their raw numeric codes, not the constant names.
		// For example, a Linux endpoint shows "OS Type = 36".
		buf.append("OS Type = " + this.osType + "; ");
		buf.append("OS Architecture = " + this.osArchitecture + "; ");
		buf.append("OS Version = " + this.osVersion + "; ");
		buf.append("OS Major Release Numer = " + this.osMajorReleaseNum + "; ");
		buf.append("OS Minor ReleaseNumer = " + this.osMinorReleaseNum + "; ");
		// The Date is printed in its default toString form, which uses the JVM default time zone
		// rather than timeZoneName.
		buf.append("OS Install Date = " + this.osInstallDate + "; ");
		buf.append("Time Zone = " + this.timeZoneName + "; ");
		buf.append("Locale = " + this.locale + "; ");
		buf.append("Mobile = " + this.isMobile + "; ");

		// A null array prints "Not defined", while an empty array prints a count of 0 and no
		// entries. Each element goes through string concatenation, so a null element shows as
		// "null" and any other element shows its own toString text.
		if (this.reportedIPAddress != null) {
			buf.append("\n   IP Addresses[" + this.reportedIPAddress.length + "]:");
			for (int i = 0; i < this.reportedIPAddress.length; i++)
				buf.append("\n      Reported IP Address[" + i + "]: "
					+ this.reportedIPAddress[i]);
		}
		else
			buf.append("\nIP Addresses: Not defined");

		return(buf.toString());
	}

	/**
	 * Get device type
	 *
	 * @return The device type
	 */
	public String getDeviceType()
	{
		return this.deviceType;
	}

	/**
	 * Get Endpoint ID
	 *
	 * @return The endpoint ID
	 */
	public String getEndpointID()
	{
		return this.endpointID;
	}

	/**
	 * Get Endpoint ID Format
	 *
	 * @return the Endpoint ID Format
	 */
	public String getEndpointIDFormat()
	{
		return this.endpointIDFormat;
	}

    /**
	 * Get canonical host name
	 *
	 * @return The canonical host name
	 */
	public String getCanonicalHostName()
	{
		return this.canonicalHostName;
	}

    /**
	 * Get host name
	 *
	 * @return The host name
	 */
	public String getHostName()
	{
		return this.hostName;
	}

    /**
	 * Is this a mobile endpoint
	 *
	 * @return True, if mobile; False, otherwise
	 */
	public boolean isMobile()
	{
		return this.isMobile;
	}

    /**
	 * Get the endpoint label
	 *
	 * @return The label
	 */
	public String getLabel()
	{
		return this.label;
	}

    /**
	 * Get locale
	 *
	 * @return locale
	 */
	public String getLocale()
	{
		return this.locale;
	}

    /**
	 * Get the OS install date
	 *
	 * @return OS install date
	 */
	public Date getOsInstallDate()
	{
		// Returns the stored Date object itself, so calling setTime on the result changes this
		// description.
		return this.osInstallDate;
	}

    /**
	 * Get OS major release number
	 *
	 * @return OS major release number
	 */
	public int getOsMajorReleaseNum()
	{
		return this.osMajorReleaseNum;
	}

    /**
	 * Get OS minor release number
	 *
	 * @return OS minor release number
	 */
	public int getOsMinorReleaseNum()
	{
		return this.osMinorReleaseNum;
	}

    /**
	 * Get OS type
	 *
	 * @return OS type
	 */
	public int getOsType()
	{
		return this.osType;
	}

	/**
	 * Get OS architecture
	 *
	 * @return OS architecture
	 */
	public int getOsArchitecture()
	{
		return this.osArchitecture;
	}


    /**
	 * Get OS Version
	 *
	 * @return OS Version
	 */
	public int getOsVersion()
	{
		return this.osVersion;
	}

    /**
	 * Get reported IP address
	 *
	 * @return reported IP address
	 */
	public IPInfo[] getReportedIPAddress()
	{
		// Returns the stored array itself, not a copy, so a caller that changes its elements
		// changes this description as well.
		return this.reportedIPAddress;
	}

    /**
	 * Get time zone
	 *
	 * @return time zone
	 */
	public String getTimeZoneName()
	{
		return this.timeZoneName;
	}

    /**
	 * Set device type
	 *
	 * @param deviceType The device type
	 */
	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

    /**
	 * Set endpoint ID
     * @param endpointID The endpoint ID
     */
	public void setEndpointID(String endpointID)
	{
		this.endpointID = endpointID;
	}

    /**
     * Set the endpoint ID format
     * @param endpointIDFormat the endpoint ID format
     */
	public void setEndpointIDFormat(String endpointIDFormat)
	{
		this.endpointIDFormat = endpointIDFormat;
	}

    /**
     * Set the canonical host name
     * @param canonicalHostName the canonical host name
     */
	public void setCanonicalHostName(String canonicalHostName)
	{
		this.canonicalHostName = canonicalHostName;
	}

    /**
     * Is this a mobile endpoint?
     * @param isMobile True, if mobile endpoint; False, otherwise
     */
	public void setMobile(boolean isMobile)
	{
		this.isMobile = isMobile;
	}

    /**
     * Set the label
     * @param label the label
     */
	public void setLabel(String label)
	{
		this.label = label;
	}

    /**
     * Set the locale
     * @param locale the locale
     */
	public void setLocale(String locale)
	{
		this.locale = locale;
	}

    /**
     * Set the OS install date
     * @param osInstallDate the OS install date
     */
	public void setOsInstallDate(Date osInstallDate)
	{
		// The Date is kept by reference, not copied, so the caller should not change it after
		// passing it in. Null is allowed and prints as "null".
		this.osInstallDate = osInstallDate;
	}

    /**
     * Set the OS major release number
     * @param osMajorReleaseNum the OS major release number
     */
	public void setOsMajorReleaseNum(int osMajorReleaseNum)
	{
		this.osMajorReleaseNum = osMajorReleaseNum;
	}

    /**
     * Set the OS minor release number
     * @param osMinorReleaseNum the OS minor release number
     */
	public void setOsMinorReleaseNum(int osMinorReleaseNum)
	{
		this.osMinorReleaseNum = osMinorReleaseNum;
	}

    /**
     * Set the OS type
     * @param osType the OS type
     */
	public void setOsType(int osType)
	{
		// No range check is made, so any int is stored, including values that match no TYPE_
		// constant. toOsType produces a value that is always one of the constants.
		this.osType = osType;
	}

	/**
     * Set the OS architecture type
     * @param osArchitecture the OS architecture type
     */
	public void setOsArchitecture(int osArchitecture)
	{
		// No range check is made, so any int is stored. toOsArch produces a value that is always
		// between ARCH_UNKNOWN and ARCH_OS_390.
		this.osArchitecture = osArchitecture;
	}

    /**
     * Set the OS version
     * @param osVersion the OS version
     */
	public void setOsVersion(int osVersion)
	{
		this.osVersion = osVersion;
	}

    /**
     * Set the reported IP address
     * @param reportedIPAddress the reported IP address
     */
	public void setReportedIPAddress(IPInfo[] reportedIPAddress)
	{
		// The array is stored as passed, without copying, so later changes the caller makes to it
		// show up here and in toString. Null is allowed and is reported as "Not defined" by
		// toString.
		this.reportedIPAddress = reportedIPAddress;
	}

    /**
     * Set the time zone name
     * @param timeZoneName the time zone name
     */
	public void setTimeZoneName(String timeZoneName)
	{
		this.timeZoneName = timeZoneName;
	}

    /**
     * Set the host name; only the part before the first dot is kept.
     * @param hostName the host name
     */
	public void setHostName(String hostName)
	{
		// Only the label before the first dot is stored, so "db01.corp" becomes "db01". A name
		// with no dot is kept whole. A name whose first dot is at index 0, such as ".corp", is
		// also kept whole because idx must be greater than 0. Null is stored as null. The
		// canonical host name is never trimmed this way.
		if (hostName != null) {
			int idx = hostName.indexOf('.');
			if (idx > 0)
				hostName = hostName.substring(0, idx);
		}
		// The trimmed value is what getHostName later returns, so the full name passed in is not
		// kept anywhere by this method.
		this.hostName = hostName;
	}
}
