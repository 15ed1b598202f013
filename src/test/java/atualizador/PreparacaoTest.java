/*
 * Tests stage 0, preparation, started through Tela.avancar as Main starts it. The proxy points at
 * a loopback port with no server, so the version check that follows fails at once with a dialog
 * the tests must answer. One test sees a full preparation that creates the work folders and
 * empties TEMP; the other sees the missing-executable error and a retry after the file appears.
 */
package atualizador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Etapa 0, Tela.preparar, iniciada como o Main a inicia. */
@Timeout(90)
public class PreparacaoTest
{
    @BeforeEach
    public void iniciar() throws Exception
    {
        Ajuda.limparPasta();
        // Nenhum servidor nesta porta: a verificação de versões que vem depois falha logo.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    @AfterEach
    public void fechar()
    {
        // Each test creates a new Main.tela; disposing keeps windows from piling up in the JVM.
        Main.tela.dispose();
    }

    @Test
    public void comExecutavelCriaPastasEsvaziaTempEAvanca() throws Exception
    {
        Ajuda.gravar("LBCGas.exe", "executável");
        File pastaTemp = new File(Ajuda.pasta, "LBC\\DOWNLOAD\\TEMP");
        // On Linux this makes a single folder whose name contains the backslashes.
        pastaTemp.mkdir();
        // No Linux, cada nome listado em TEMP vira o nome plano "LBC\DOWNLOAD\TEMP\<nome>", que a preparação apaga.
        Ajuda.gravar("LBC\\DOWNLOAD\\TEMP/sobra.zip", "");
        // The non-empty twin is the file that the final assertion expects gone.
        Ajuda.gravar("LBC\\DOWNLOAD\\TEMP\\sobra.zip", "download interrompido");
        Main.tela = new Tela();
        Main.tela.avancar();
        // Tab index 1 is selected once the version check starts.
        Ajuda.esperar("verificação de versões", () -> Main.tela.tbpPrincipal.getSelectedIndex() == 1);
        // Answering closes the error dialog, so the labels can be read.
        Ajuda.responderDialogo(0); // a verificação sem servidor
        assertTrue(Ajuda.textoDe(Main.tela).contains("Impossível conectar-se ao servidor, verifique sua conexão com a internet"));
        String texto = Main.tela.lblPreparacao.getText();
        assertTrue(texto.contains("-Verificando o local de execução -> <b style=\"color:green;\">OK!</b>"), texto);
        assertTrue(texto.contains("-Verificando existência dos diretórios de trabalho -> <b style=\"color:green;\">OK!</b>"), texto);
        assertTrue(new File(Ajuda.pasta, "LBC\\DOWNLOAD").isDirectory());
        assertTrue(pastaTemp.isDirectory());
        assertFalse(new File(Ajuda.pasta, "LBC\\DOWNLOAD\\TEMP\\sobra.zip").exists());
    }

    @Test
    public void semExecutavelAvisaERepeteAEtapa() throws Exception
    {
        Main.tela = new Tela();
        Main.tela.avancar();
        assertEquals("Foram encontrados erros durante a execução favor verifique!", Ajuda.responderDialogo(0));
        Ajuda.esperarBotao(Main.tela, "Repetir");
        assertTrue(Main.tela.lblPreparacao.getText().contains("<b style=\"color:red;\">Arquivo LBCGas.exe não foi encontrado!</b>"));
        // The executable check fails before the work folders are created.
        assertFalse(new File(Ajuda.pasta, "LBC\\DOWNLOAD").exists());

        Ajuda.gravar("LBCGas.exe", "executável");
        // The button now reads "Repetir", so clicking reruns stage 0, which this time finds the
        // executable.
        Ajuda.continuar(Main.tela);
        Ajuda.esperar("verificação de versões", () -> Main.tela.tbpPrincipal.getSelectedIndex() == 1);
        Ajuda.responderDialogo(0);
        assertTrue(Main.tela.lblPreparacao.getText().contains("-Verificando o local de execução -> <b style=\"color:green;\">OK!</b>"));
    }
}
