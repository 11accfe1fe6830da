package com.ibm.tivoli.cas.manager.query.agent.client;

/**
 * This class is the composite criteria wrapper.
 */
public class CompositeCriterion
{
    /**
     * Holds one slot per criterion kind, and all slots start null. Setting one slot never clears
     * the others, so several can be non-null at once.
     */
    protected IdCriterion idCriterion;
    protected LabelCriterion labelCriterion;
    protected HostNameCriterion hostNameCriterion;
    protected OperatingSystemCriterion operatingSystemCriterion;
    protected InetAddressCriterion inetAddressCriterion;
    protected BundleCriterion bundleCriterion;
    protected VersionCriterion versionCriterion;
    protected ProxyCommunicationCriterion proxyCommunicationCriterion;

    /**
     * These three slots make nesting possible. AndCriterion holds CompositeCriterion entries, so a
     * wrapper can contain further wrappers to any depth.
     */
    protected AndCriterion andCriterion;
    protected OrCriterion orCriterion;
    protected NotCriterion notCriterion;

    /**
     * Default constructor
     */
    public CompositeCriterion() {
    }

    /**
     * @return And criteria portion of composite
     */
    public AndCriterion getAndCriterion() {
        return andCriterion;
    }
    /**
     * @param criteria And criteria portion of composite
     */
    public void setAndCriterion(AndCriterion criteria) {
        // Replaces any earlier value. Passing null clears the And slot and leaves the other slots
        // unchanged.
        andCriterion = criteria;
    }
    /**
     * @return Bundle criteria portion of composite
     */
    public BundleCriterion getBundleCriterion() {
        return bundleCriterion;
    }
    /**
     * @param criteria Bundle criteria portion of composite
     */
    public void setBundleCriterion(BundleCriterion criteria) {
        bundleCriterion = criteria;
    }
    /**
     * @return Host name criteria portion of composite
     */
    public HostNameCriterion getHostNameCriterion() {
        return hostNameCriterion;
    }
    /**
     * @param hostNameCriterion Host name criteria portion of composite
     */
    public void setHostNameCriterion(HostNameCriterion hostNameCriterion) {
        this.hostNameCriterion = hostNameCriterion;
    }
    /**
     * @return ID criteria portion of composite
     */
    public IdCriterion getIdCriterion() {
        return idCriterion;
    }
    /**
     * @param idCriterion ID criteria portion of composite
     */
    public void setIdCriterion(IdCriterion idCriterion) {
        this.idCriterion = idCriterion;
    }
    /**
     * @return Inet address criteria portion of composite
     */
    public InetAddressCriterion getInetAddressCriterion() {
        return inetAddressCriterion;
    }
    /**
     * @param inetAddressCriterion Inet address criteria portion of composite
     */
    public void setInetAddressCriterion(InetAddressCriterion inetAddressCriterion) {
        this.inetAddressCriterion = inetAddressCriterion;
    }
    /**
     * @return Label criteria portion of composite
     */
    public LabelCriterion getLabelCriterion() {
        return labelCriterion;
    }
    /**
     * @param labelCriterion Label criteria portion of composite
     */
    public void setLabelCriterion(LabelCriterion labelCriterion) {
        this.labelCriterion = labelCriterion;
    }
    /**
     * @return Not criteria portion of composite
     */
    public NotCriterion getNotCriterion() {
        return notCriterion;
    }
    /**
     * @param notCriterion Not criteria portion of composite
     */
    public void setNotCriterion(NotCriterion notCriterion) {
        // A NotCriterion is stored like any other slot, and this class applies no negation itself.
        this.notCriterion = notCriterion;
    }
    /**
     * @return Operating system criteria portion of composite
     */
    public OperatingSystemCriterion getOperatingSystemCriterion() {
        return operatingSystemCriterion;
    }
    /**
     * @param operatingSystemCriterion Operating system criteria portion of composite
     */
    public void setOperatingSystemCriterion(
            OperatingSystemCriterion operatingSystemCriterion) {
        this.operatingSystemCriterion = operatingSystemCriterion;
    }
    /**
     * @return Or criteria portion of composite
     */
    public OrCriterion getOrCriterion() {
        return orCriterion;
    }
    /**
     * @param orCriterion Or criteria portion of composite
     */
    public void setOrCriterion(OrCriterion orCriterion) {
        this.orCriterion = orCriterion;
    }
    /**
     * @return Agent version criteria portion of composite
     */
    public VersionCriterion getVersionCriterion() {
        return versionCriterion;
    }
    /**
     * @param versionCriterion Agent version criteria portion of composite
     */
    public void setVersionCriterion(VersionCriterion versionCriterion) {
        // This slot is for the agent version. It is separate from the bundle version held inside
        // BundleCriterion.
        this.versionCriterion = versionCriterion;
    }
    /**
     * @return Proxy communication criteria portion of composite
     */
    public ProxyCommunicationCriterion getProxyCommunicationCriterion() {
        return proxyCommunicationCriterion;
    }
    /**
     * @param proxyCommunicationCriterion Proxy communication criteria portion of composite
     */
    public void setProxyCommunicationCriterion(ProxyCommunicationCriterion proxyCommunicationCriterion) {
        // Replaces any earlier value, and null clears it. This class does not implement Criterion
        // and has no accept method, so visitors cannot be dispatched on it directly. Code that
        // reads a wrapper has to inspect each slot.
        this.proxyCommunicationCriterion = proxyCommunicationCriterion;
    }
}
