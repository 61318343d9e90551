// Stand-in for the reader library's page-change listener (com.nurmemet.readbook, obfuscated name g.e.a.g.a, real
// name unknown): NurReaderView calls c with the page shown (counted from 0), the number of pages, and the part of
// the book read so far (1 on the last page).
package g.e.a.g;

public interface a {

    void c(int page, int pageCount, float progress);
}
