/*
 * Plain holder for a Drive file's id and name, as collected by the list task.
 */
package app.drive;

public class DriveFile {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "DriveFile{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
