/*
 * Tests drive the program's update steps through Main.tela, chained as Main chains them, against a
 * local HTTP server that serves the files of servidor-teste. Before each test, the program folder
 * is reset to version 1.01 and the server gets a versao.txt announcing LBCGAS 1.02 plus the 1.02
 * zip. The server, the JVM proxy properties and the static Main.tela are shared by all tests: each
 * test assigns a new Tela and @AfterEach disposes it. verificarVersoes, instalar and
 * falhaVoltaOsArquivos build on one another, so a test that installs first passes through the
 * version check and the confirmation dialog.
 */
package atualizador;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Verificação da versão, download e instalação contra o substituto do servidor, como o Main encadeia as etapas. */
@Timeout(120)
public class AtualizacaoTest
{
    private static final File pastaServidor = new File(Ajuda.pasta.getParentFile(), "servidor-teste");
    private static HttpServer servidor;

    @BeforeAll
    public static void iniciarServidor() throws Exception
    {
        pastaServidor.mkdirs();
        // Port 0 lets the system pick a free port; Ajuda.servidor points
        // http.proxyHost/http.proxyPort at it, so the program's fixed URLs are answered from
        // pastaServidor by path alone, for the whole JVM until another class overwrites the
        // properties.
        servidor = Ajuda.servidor(pastaServidor);
    }

    @AfterAll
    public static void pararServidor()
    {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        servidor.stop(0);
    }

    @BeforeEach
    public void pastaNaVersao101() throws Exception
    {
        // limparPasta first asserts that the working folder is pasta-teste, then deletes
        // everything in it.
        Ajuda.limparPasta();
        Ajuda.gravar("LBCGas.exe", "executável 1.01");
        Ajuda.gravar("LBCGAS.VER", "1.01");
        Ajuda.gravar("LEIAME.TXT", "leia-me 1.01");
        // Entries are NAME|VERSION separated by CRLF; the LBCGAS entry, 1.02, is newer than the
        // local LBCGAS.VER, 1.01, so the check reports an update.
        Files.write(new File(pastaServidor, "versao.txt").toPath(), "ATUALIZADOR|1.05\r\nLBCGAS|1.02\r\nMANUAL|2.00\r\n".getBytes(StandardCharsets.UTF_8));
        // Arguments are name and content pairs in zip order; "AJUDA/" with empty content becomes a
        // folder entry.
        Ajuda.zip(new File(pastaServidor, "LBCGAS.zip"), "LBCGAS.VER", "1.02", "LBCGas.exe", "executável 1.02",
                "LEIAME.TXT", "leia-me 1.02", "AJUDA/", "", "AJUDA/INDICE.HTM", "ajuda 1.02");
    }

    @AfterEach
    public void fechar()
    {
        // Each test assigns a new Main.tela, so without this every test would leave one more
        // window open in the shared JVM.
        Main.tela.dispose();
    }

    /** A versão 1.02 já baixada, como o download a deixa; o servidor não tem mais o arquivo. */
    private static void versaoJaBaixada(String... nomesEConteudos) throws Exception
    {
        // On Linux the backslashes are part of a single folder name, the same flat name the
        // program builds from its Windows-style path.
        new File(Ajuda.pasta, "LBC\\DOWNLOAD").mkdirs();
        Ajuda.zip(new File(Ajuda.pasta, "LBC\\DOWNLOAD\\LBCGAS.ZIP"), nomesEConteudos);
        // "102" is the version without its dot, the same value the download step writes (asserted
        // in the download test).
        Ajuda.gravar("LBC\\DOWNLOAD\\LBCGAS_ZIP.VER", "102");
        // With the server zip gone, any download attempt gets a 404, so passing shows the local
        // copy was used.
        Files.delete(new File(pastaServidor, "LBCGAS.zip").toPath());
    }

    /** Inicia as etapas como o Main e espera o fim da verificação de versões. */
    private static String verificarVersoes() throws Exception
    {
        // Replaces the shared Main.tela; avancar starts stage 0, and preparation then hands over
        // to the version check by itself.
        Main.tela = new Tela();
        Main.tela.avancar();
        // Polled every 50 ms for up to 30 s: the text shows the version result is on screen, the
        // enabled button that the stage ended.
        Ajuda.esperar("verificação de versões", () -> Main.tela.btnContinuar.isEnabled() && Ajuda.textoDe(Main.tela).contains("Versão atualmente em uso"));
        return Ajuda.textoDe(Main.tela);
    }

    /** Da verificação de versões segue para a instalação e responde OK ao aviso; devolve o texto da verificação. */
    private static String instalar() throws Exception
    {
        String verificacao = verificarVersoes();
        // From the version check, continuing starts download and installation, which first asks
        // for confirmation.
        Ajuda.continuar(Main.tela);
        // Button 0 is OK; the message must begin with the "Atenção!" warning.
        assertTrue(Ajuda.responderDialogo(0).startsWith("Atenção!"));
        return verificacao;
    }

    @Test
    public void verificacaoMostraAsVersoes() throws Exception
    {
        String texto = verificarVersoes();
        assertTrue(texto.contains("<b>Uma versão mais recente está disponível para download</b>"), texto);
        assertTrue(texto.contains("Versão disponível: <b>1.02</b>"), texto);
        // "Nenhuma" because the fresh folder has no LBC\DOWNLOAD\LBCGAS_ZIP.VER.
        assertTrue(texto.contains("Versão baixada: <b>Nenhuma</b>"), texto);
        assertTrue(texto.contains("Versão atualmente em uso: <b>1.01</b>"), texto);
        assertEquals("Avançar", Main.tela.btnContinuar.getText());
    }

    @Test
    public void verificacaoSemOsArquivosDeVersao() throws Exception
    {
        // With both version sources gone, the check ends in an error dialog, not the "Versão
        // atualmente em uso" text verificarVersoes waits for, so the stages are started by hand.
        Files.delete(new File(pastaServidor, "versao.txt").toPath());
        Files.delete(new File(Ajuda.pasta, "LBCGAS.VER").toPath());
        Main.tela = new Tela();
        Main.tela.avancar();
        assertEquals("Foram encontrados erros durante a execução favor verifique!", Ajuda.responderDialogo(0));
        String texto = Ajuda.textoDe(Main.tela);
        assertTrue(texto.contains("Número da versão não foi encontrado no servidor!"), texto);
        assertTrue(texto.contains("Arquivo contendo a versão não foi encontrado!"), texto);
    }

    @Test
    public void downloadGravaOZipESuaVersaoEPassaParaAInstalacao() throws Exception
    {
        verificarVersoes();
        Ajuda.continuar(Main.tela);
        // Button 1 is Cancel; the download has already finished when the warning shows, so only
        // installation is skipped.
        assertTrue(Ajuda.responderDialogo(1).startsWith("Atenção!")); // Cancelar
        // The cancellation text appears after the dialog closes, so it is polled.
        Ajuda.esperar("cancelamento", () -> Ajuda.textoDe(Main.tela).contains("<b style=\"color:red;\">Cancelado pelo usuário!</b>"));
        // Byte equality shows the whole server zip reached LBC\DOWNLOAD.
        assertArrayEquals(Files.readAllBytes(new File(pastaServidor, "LBCGAS.zip").toPath()),
                Files.readAllBytes(new File(Ajuda.pasta, "LBC\\DOWNLOAD\\LBCGAS.ZIP").toPath()));
        assertEquals("102", Ajuda.ler("LBC\\DOWNLOAD\\LBCGAS_ZIP.VER"));
        // Still 1.01 because installation was cancelled.
        assertEquals("executável 1.01", Ajuda.ler("LBCGas.exe"));
    }

    @Test
    public void instalacaoTrocaOsArquivosEGuardaOsAntigos() throws Exception
    {
        // MANUAL e NOVA sem item de pasta no zip: MANUAL já existe na pasta do programa, NOVA não
        new File(Ajuda.pasta, "MANUAL").mkdir();
        Ajuda.gravar("MANUAL/CAP1.HTM", "capítulo 1.01");
        versaoJaBaixada("LBCGAS.VER", "1.02", "LBCGas.exe", "executável 1.02", "LEIAME.TXT", "leia-me 1.02",
                "AJUDA/", "", "AJUDA/INDICE.HTM", "ajuda 1.02", "MANUAL/CAP1.HTM", "capítulo 1.02", "NOVA/ITEM.TXT", "item 1.02");
        // The marker shows the check found LBCGAS_ZIP.VER and the local zip instead of offering a
        // download.
        assertTrue(instalar().contains("(download já foi efetuado)"));
        // "Concluir" on the enabled button marks a finished installation.
        Ajuda.esperarBotao(Main.tela, "Concluir");
        assertEquals("1.02", Ajuda.ler("LBCGAS.VER"));
        assertEquals("executável 1.02", Ajuda.ler("LBCGas.exe"));
        assertEquals("leia-me 1.02", Ajuda.ler("LEIAME.TXT"));
        assertEquals("ajuda 1.02", Ajuda.ler("AJUDA/INDICE.HTM"));
        assertEquals("capítulo 1.02", Ajuda.ler("MANUAL/CAP1.HTM"));
        assertEquals("item 1.02", Ajuda.ler("NOVA/ITEM.TXT"));
        // Replaced files are backed up under LBC\DOWNLOAD\ATUALIZACAO\102\BKP\ plus the entry
        // name; on Linux that prefix is one flat folder name and "MANUAL/" becomes a real
        // subfolder beneath it.
        assertEquals("capítulo 1.01", Ajuda.ler("LBC\\DOWNLOAD\\ATUALIZACAO\\102\\BKP\\MANUAL/CAP1.HTM"));
        // The old executable is kept next to the new one, named with the old version without its
        // dot: 1.01 gives .v101.
        assertEquals("executável 1.01", Ajuda.ler("LBCGas.v101"));
        assertEquals("1.01", Ajuda.ler("LBC\\DOWNLOAD\\ATUALIZACAO\\102\\BKP\\LBCGAS.VER"));
        assertEquals("leia-me 1.01", Ajuda.ler("LBC\\DOWNLOAD\\ATUALIZACAO\\102\\BKP\\LEIAME.TXT"));
    }

    @Test
    public void instalacaoComBancoEmUsoNaoTrocaNada() throws Exception
    {
        versaoJaBaixada("LBCGAS.VER", "1.02", "LBCGas.exe", "executável 1.02");
        // On Linux "BD\LBCDB.FDB" is one flat file in the program folder.
        File banco = Ajuda.gravar("BD\\LBCDB.FDB", "banco");
        // FileChannel locks are held per JVM process, so the lock must come from another process
        // for the program to see the file as in use.
        Process trava = Ajuda.processoJava(TravaArquivo.class, banco.getPath());
        try
        {
            // readLine blocks until the child prints "travado", which it does only after the lock
            // is taken, so installation never starts before the file is locked.
            assertEquals("travado", new BufferedReader(new InputStreamReader(trava.getInputStream())).readLine());
            instalar();
            assertEquals("Foram encontrados erros durante a execução favor verifique!", Ajuda.responderDialogo(0));
            // After the error the button turns into "Repetir" so the stage can be run again.
            Ajuda.esperarBotao(Main.tela, "Repetir");
        }
        finally
        {
            // In finally so the lock is released and the child does not sleep on when an assertion
            // fails.
            trava.destroy();
        }
        String texto = Ajuda.textoDe(Main.tela);
        assertTrue(texto.contains("<b style=\"color:red;\">Sistema está aberto!</b>"), texto);
        // In-use files are listed by absolute path, each on its own line after "-".
        assertTrue(texto.contains("Arquivos em uso:\n-" + banco.getAbsolutePath() + "\n"), texto);
        // Nothing was replaced: both the executable and the version file are still 1.01.
        assertEquals("executável 1.01", Ajuda.ler("LBCGas.exe"));
        assertEquals("1.01", Ajuda.ler("LBCGAS.VER"));
    }

    /** Instala até a falha e confere que a mensagem nomeia o arquivo que falhou e que o que foi trocado voltou. */
    private static void falhaVoltaOsArquivos(File queFalha) throws Exception
    {
        // Runs the version check, confirms the warning, then answers the error dialog that the
        // failure brings.
        instalar();
        assertEquals("Foram encontrados erros durante a execução favor verifique!", Ajuda.responderDialogo(0));
        Ajuda.esperarBotao(Main.tela, "Repetir");
        String texto = Ajuda.textoDe(Main.tela);
        // The failing file's absolute path ends the bold message.
        assertTrue(texto.contains("Erro ao atualizar o arquivo: <br/>" + queFalha.getAbsolutePath() + "</b>"), texto);
        // Rollback must report OK, and the three asserts below confirm every touched file is back
        // at 1.01.
        assertTrue(texto.contains("-Voltando arquivos que chegaram a ser atualizados -> <b style=\"color:green;\">OK!</b>"), texto);
        assertEquals("1.01", Ajuda.ler("LBCGAS.VER"));
        assertEquals("leia-me 1.01", Ajuda.ler("LEIAME.TXT"));
        assertEquals("executável 1.01", Ajuda.ler("LBCGas.exe"));
    }

    @Test
    public void falhaAoCopiarUmArquivoVoltaOsTrocados() throws Exception
    {
        versaoJaBaixada("LBCGAS.VER", "1.02", "LEIAME.TXT", "leia-me 1.02", "LBCGas.exe", "executável 1.02",
                "AJUDA/", "", "AJUDA/INDICE.HTM", "ajuda 1.02");
        // mkdirs makes both AJUDA and INDICE.HTM folders, so the zip's INDICE.HTM file entry
        // cannot be written over it.
        File indice = new File(Ajuda.pasta, "AJUDA/INDICE.HTM");
        indice.mkdirs();
        // A file inside keeps the folder non-empty, so it cannot simply be removed before the
        // copy.
        Ajuda.gravar("AJUDA/INDICE.HTM/local.htm", "uma pasta no lugar do arquivo não deixa copiar");
        falhaVoltaOsArquivos(indice);
    }

    @Test
    public void falhaAoCopiarOExecutavelVoltaOsTrocados() throws Exception
    {
        // The failure is reported for LBCGas.exe, after LBCGAS.VER and LEIAME.TXT were already
        // replaced and must be restored.
        versaoJaBaixada("LBCGAS.VER", "1.02", "LEIAME.TXT", "leia-me 1.02"); // pacote sem o executável
        falhaVoltaOsArquivos(new File(Ajuda.pasta, "LBCGas.exe"));
    }

    /** Outro processo que segura a trava de um arquivo até ser encerrado. */
    public static class TravaArquivo
    {
        /**
         * Locks the whole file, announces it on stdout and holds the lock while it sleeps; the
         * lock goes away when the process is destroyed.
         */
        public static void main(String[] args) throws Exception
        {
            FileChannel canal = new RandomAccessFile(args[0], "rw").getChannel();
            canal.lock();
            System.out.println("travado");
            Thread.sleep(120000);
        }
    }
}
