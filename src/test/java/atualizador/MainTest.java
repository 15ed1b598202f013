/*
 * Starts the program once through Main.main in @BeforeAll, then checks what the start leaves
 * behind: the marker file, the removed .old file and the open window reaching preparation. A
 * second test launches another process in the same folder and expects the open-program warning,
 * since the first start keeps its claim on the folder for this whole JVM.
 */
package atualizador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import global.UsoGeral;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Início do programa pelo Main, uma só vez nesta JVM (o bloqueio vale para o processo). */
@Timeout(90)
public class MainTest
{
    /**
     * Formatted to the minute; the marker must begin with it.
     */
    private static String horaDoInicio;

    @BeforeAll
    public static void iniciar() throws Exception
    {
        Ajuda.limparPasta();
        // Left for the start to delete, which the first test checks.
        Ajuda.gravar("ATUALIZADOR_LBCGas.old", "antigo");
        horaDoInicio = UsoGeral.formataDate(new Date(), "dd/MM/yyyy HH:mm");
        Main.main(new String[0]);
    }

    @Test
    public void inicioGravaMarcaEAbreJanela() throws Exception
    {
        // The marker is read back by this exact name, in this letter case.
        String marca = Ajuda.ler("Atualizador_LBCGas.START");
        assertTrue(marca.startsWith(horaDoInicio), marca);
        assertTrue(marca.endsWith("\r\nVersão em execução do java: " + System.getProperty("java.version")), marca);
        assertFalse(new File(Ajuda.pasta, "ATUALIZADOR_LBCGas.old").exists());
        assertTrue(Main.tela.isShowing());
        assertEquals("Atualizador LBCGas 1.01", Main.tela.getTitle());
        Ajuda.esperar("etapa de preparação", () -> "Preparação".equals(Main.tela.lblTitulo.getText()));
    }

    @Test
    public void segundoInicioNaMesmaPastaAvisaQueEstaAberto() throws Exception
    {
        for (int i = 0; i < 3; i++)
        {
            System.gc();
            Thread.sleep(100);
        }
        // Same folder as this JVM, because processoJava sets the working directory to Ajuda.pasta.
        Process segunda = Ajuda.processoJava(SegundaInstancia.class);
        // false would mean a timeout; SegundaInstancia exits by itself within 30 s either way.
        assertTrue(segunda.waitFor(60, TimeUnit.SECONDS));
        // The "\A" delimiter makes the whole output one token; stderr is merged into it.
        String saida = new Scanner(segunda.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        assertTrue(saida.contains("Programa já está aberto!"), "[" + saida + "]");
    }
}
