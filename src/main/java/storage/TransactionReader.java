package storage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.text.Charsets;

import app.prefs.PrefsTransaction;

public final class TransactionReader {

    // Reads a transaction file, one transaction a line, oldest first. A line cut short by a
    // failed write is skipped, and the pair's second is then TRUE.
    public static Pair read(InputStream stream) throws IOException {
        // A linked set keeps file order and drops any line equal to an earlier one.
        LinkedHashSet<PrefsTransaction> transactions = new LinkedHashSet<>();
        boolean broken = false;
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            // Empty lines, such as a trailing newline, are neither transactions nor damage.
            if (line.isEmpty()) {
                continue;
            }
            try {
                transactions.add(PrefsTransaction.fromLine(line));
            } catch (Exception e) {
                broken = true;
            }
        }
        return new Pair(transactions, broken);
    }
}
