/*
 * Pairs a project id with a boolean mySite flag; both are fixed after construction because there
 * are no setters.
 */
package app.wrapper;

public class ProjectSiteHolder {
    private String projectId;
    private boolean mySite;

    public ProjectSiteHolder(String projectId, boolean mySite) {
        this.projectId = projectId;
        this.mySite = mySite;
    }

    public String getfProjectID() {
        return projectId;
    }

    public boolean isMySite() {
        return mySite;
    }
}
