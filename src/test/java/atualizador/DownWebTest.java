/*
 * Runs DownWeb.run against the local server three ways: a file served with its length, a missing
 * file, and a response without Content-Length. Both downloads must match the served bytes, and the
 * program folder must end with only the targets and an empty temporary folder.
 */
package atualizador;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JProgressBar;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DownWebTest
{
    /**
     * JUnit gives each test a fresh folder outside the program folder and deletes it afterwards.
     */
    @TempDir
    File pastaServidor;

    @Test
    public void baixaParaODestinoSemDeixarTemporario() throws Throwable
    {
        Ajuda.limparPasta();
        byte[] dados = new byte[12345];
        // A fixed seed makes the 12345 bytes identical on every run.
        new Random(7).nextBytes(dados);
        Files.write(new File(pastaServidor, "LBCGAS.zip").toPath(), dados);
        HttpServer servidor = Ajuda.servidor(pastaServidor);
        try
        {
            JProgressBar barra = new JProgressBar();
            // A relative File resolves against user.dir, which is Ajuda.pasta, where the assertion
            // reads it.
            new DownWeb().run(new File("baixado.zip"), "http://download.updates.example/LBCGAS.zip", barra);
            assertArrayEquals(dados, Files.readAllBytes(new File(Ajuda.pasta, "baixado.zip").toPath()));
            // The bar must reach 100 once the whole file is written.
            assertEquals(100, barra.getValue());
            // The server answers 404, which HttpURLConnection turns into FileNotFoundException
            // when the body is read.
            assertThrows(FileNotFoundException.class, () -> new DownWeb().run(new File("outro.zip"), "http://download.updates.example/outro.zip"));
            // Servidor que não informa o tamanho (resposta em partes, sem Content-Length)
            servidor.createContext("/sem-tamanho.zip", troca ->
            {
                // Length 0 makes the server send a chunked body of unknown size.
                troca.sendResponseHeaders(200, 0);
                try (OutputStream saida = troca.getResponseBody())
                {
                    saida.write(dados);
                }
            });
            new DownWeb().run(new File("sem-tamanho.zip"), "http://download.updates.example/sem-tamanho.zip");
            assertArrayEquals(dados, Files.readAllBytes(new File(Ajuda.pasta, "sem-tamanho.zip").toPath()));
            // Só os arquivos baixados e a pasta temporária, vazia
            String[] nomes = Ajuda.pasta.list();
            // Sorted, "LBC\DOWNLOAD\TEMP\" comes first because '\' (0x5C) sorts before 'b' (0x62)
            // and 's'.
            Arrays.sort(nomes);
            assertArrayEquals(new String[] {"LBC\\DOWNLOAD\\TEMP\\", "baixado.zip", "sem-tamanho.zip"}, nomes);
            assertEquals(0, new File(Ajuda.pasta, "LBC\\DOWNLOAD\\TEMP\\").list().length);
        }
        finally
        {
            servidor.stop(0);
        }
    }
}
