/*
 * Wraps one process id string; the no-argument constructor leaves it null, and the getter returns
 * it as is.
 */
package app.wrapper;

public class ProjectProcessHolder {
    private String projectProcessId;

    public ProjectProcessHolder() {
    }

    public ProjectProcessHolder(String projectProcessId) {
        this.projectProcessId = projectProcessId;
    }

    public String getfProjectProcessID() {
        return projectProcessId;
    }
}
