/*
 * Unit tests for UsoGeral: unzipping returns the entry names in zip order, closes the zip and
 * refuses entries that leave the destination. The write and read helpers are checked for append,
 * overwrite and a missing file, then date formatting and stack trace text.
 */
package global;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;

import atualizador.Ajuda;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class UsoGeralTest
{
    @TempDir
    File pasta;

    @Test
    public void descompactaDevolveOsItensExtraidos() throws Throwable
    {
        File destino = new File(pasta, "destino");
        destino.mkdir();
        File pacote = Ajuda.zip(new File(pasta, "pacote.zip"), "LEIAME.TXT", "leia-me", "AJUDA/", "", "AJUDA/INDICE.HTM", "ajuda");
        // Counting /proc/self/fd entries (Linux only) before and after tells whether the zip file
        // was left open.
        int abertos = new File("/proc/self/fd").list().length;
        // Folder entries appear in the returned list too, in zip order.
        assertEquals(Arrays.asList("LEIAME.TXT", "AJUDA/", "AJUDA/INDICE.HTM"), UsoGeral.descompactaArquivo(pacote, destino.getPath()));
        assertEquals(abertos, new File("/proc/self/fd").list().length, "o zip ficou aberto");
        // Paths are joined with a backslash, so on Linux "destino\LEIAME.TXT" is one flat file
        // inside pasta.
        assertEquals("leia-me", new String(Files.readAllBytes(new File(destino.getPath() + "\\LEIAME.TXT").toPath()), StandardCharsets.UTF_8));
        assertEquals("ajuda", new String(Files.readAllBytes(new File(destino.getPath() + "\\AJUDA/INDICE.HTM").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void descompactaRecusaItemForaDaPasta() throws Throwable
    {
        File destino = new File(pasta, "destino");
        destino.mkdir();
        // No Linux, "destino\AJUDA" é uma pasta só: dela, "../.." sai da pasta em que destino está.
        File arq = Ajuda.zip(new File(pasta, "pacote.zip"), "AJUDA/", "", "AJUDA/../../fora.txt", "invasor");
        // The message names the offending entry exactly as stored in the zip.
        IOException erro = assertThrows(IOException.class, () -> UsoGeral.descompactaArquivo(arq, destino.getPath()));
        assertEquals("Item fora da pasta de destino: AJUDA/../../fora.txt", erro.getMessage());
        // Nothing may reach the folder above pasta, where that entry points.
        assertFalse(new File(pasta.getParentFile(), "fora.txt").exists());
    }

    @Test
    public void gravaELeArquivo()
    {
        String caminho = new File(pasta, "texto.txt").getPath();
        UsoGeral.gravaEmArquivo(caminho, "a", false);
        UsoGeral.gravaEmArquivo(caminho, "b\nc", true);
        // "a" plus appended "b\nc" make "ab\nc"; read back, each line ends in CRLF: "ab\r\nc\r\n".
        assertEquals("ab\r\nc\r\n", UsoGeral.lerDoArquivo(caminho));
        UsoGeral.gravaEmArquivo(caminho, "novo", false);
        assertEquals("novo\r\n", UsoGeral.lerDoArquivo(caminho));
        // A missing file reads as null, not as an exception.
        assertNull(UsoGeral.lerDoArquivo(new File(pasta, "nao-existe.txt").getPath()));
    }

    @Test
    public void formataDataEPilha()
    {
        // Calendar months start at 0, so 1 is February, printed as 02.
        assertEquals("07/02/2026 08:05:09", UsoGeral.formataDate(new GregorianCalendar(2026, 1, 7, 8, 5, 9).getTime(), "dd/MM/yyyy HH:mm:ss"));
        String pilha = UsoGeral.getStack(new IllegalStateException("falhou"));
        // The text starts with the exception's toString, followed by its frames.
        assertTrue(pilha.startsWith("java.lang.IllegalStateException: falhou"), pilha);
        assertTrue(pilha.contains("at global.UsoGeralTest.formataDataEPilha"), pilha);
    }
}
