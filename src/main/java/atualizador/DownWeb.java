package atualizador;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

import javax.swing.JProgressBar;

public class DownWeb
{
    protected File arqTemp;
    protected FileOutputStream fo;
    protected DataInputStream dis;

    public void run(File arqLocal, String arqServer) throws Throwable
    {
        run(arqLocal, arqServer, null);
    }
    
    /**
     * Baixa o arquivo do servidor para o local especificado
     *
     * @param arqServer URL do arquivo no servidor
     * @param arqLocal Ex: Temp.ZIP, LBC\DOWNLOAD\TEMP\TEMP.ZIP
     *
     * @throws Throwable Informa o motivo do erro
     */
    public void run(File arqLocal, String arqServer, JProgressBar bar) throws Throwable
    {
        String tempDir = "LBC\\DOWNLOAD\\TEMP\\";
        try
        {
            URL website = new URL(arqServer); // Url para download
            dis = new DataInputStream(website.openStream()); // Ponto de entrada que realizará o download
            new File(tempDir).mkdir();
            
            
            String nomeArqTemp = Double.toString(Math.random()) + Long.toString(new Random().nextLong()); // Cria nome aleatório para o arquivo temporário
            nomeArqTemp = nomeArqTemp.substring(nomeArqTemp.indexOf(".") + 1).replaceAll("-", "");
            arqTemp = new File(tempDir + nomeArqTemp); // Cria arquivo temporário
            
            fo = new FileOutputStream(arqTemp); // Preparar e receber ponto de saída no arquivo temporário
            long tam = website.openConnection().getContentLengthLong(); // Calcula quantidade de Bytes para download (tam = -1 se o tamanho for desconhecido)
            int tamPart = (int) tam / 100; // Calcula o tamanho de cada volta (100)
            long tamCalculado = tamPart * 100; // Após a quantidade de voltas ser feita, irá verificar se é necessário uma volta extra.
            byte[] lido; // Recebe os Bytes lidos do download no trecho
            for (int i = 0; i <= 100; i++) // Loop para que a cada volta leia uns pedaços do download para não pesar, ao final acaba tendo o mesmo peso de leitura.
            {
                if (i != 100) // Se for em  uma das voltas determinadas irá ler tantos Bytes para byte[] lido por tamPart.
                {
                    lido = new byte[tamPart];
                }
                else if (tam < 0) // Tamanho desconhecido: a última volta grava o que vier até o fim do download.
                {
                    int n;
                    lido = new byte[8192];
                    while ((n = dis.read(lido)) > -1)
                    {
                        fo.write(lido, 0, n);
                    }
                    lido = new byte[0]; // Nada mais a ler nesta volta
                }
                else // Após o loop ler tamPart, o (100) irá ler o que faltou por tamCalculado.
                {
                    lido = new byte[Integer.parseInt(Long.toString(tam - tamCalculado))];
                }
                dis.readFully(lido); // Faz a leitura no trecho da volta.
                fo.write(lido); //Gera o pedaço do download
                fo.flush(); // Descarrega o buffer do fo
                if (bar != null)
                {
                    bar.setValue(i);
                }
            }
            
            fo.close(); // Fecha ponto de saída
            dis.close(); // Fecha ponto de entrada
            
            //Verifica se não tem o path para o arquivo...
            String parent = arqLocal.getParent();
            if (parent != null) //Deve ser verificado se tem os paths.
            {
                new File(parent).mkdirs(); //Então cria os paths.
                parent += "\\"; //Quando deve ser criado os paths, já que não existe, tem que saber onde é.
            }
            else
            {
                parent = "";
            }
            // Este método traz o arqTemp para a posição de arqLocal.
            File arqTempFinal = new File(parent + arqTemp.getName()); // Arquivo temporário na pasta de destino
            Files.move(arqTemp.toPath(), arqTempFinal.toPath(), StandardCopyOption.REPLACE_EXISTING); //Arquivo arqTemp é colocado no Path correto
            Files.move(arqTempFinal.toPath(), arqLocal.toPath(), StandardCopyOption.REPLACE_EXISTING); // O arquivo final tem seu path e nome alterado de acordo com a solicitação.
        }
        finally
        {
            if (fo != null && fo.getChannel().isOpen())
            {
                fo.close();
            }
            if (dis != null)
            {
                dis.close();
            }
            if (arqTemp != null && arqTemp.exists())
            {
                arqTemp.delete();
            }
        }
    }
}
